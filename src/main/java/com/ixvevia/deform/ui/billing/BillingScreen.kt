/*
 * Renders a premium upgrade screen: a title, four fixed benefit rows, a grid of subscription
 * products taken from the view model's UI state, and a Subscribe button. The UI state flow is
 * collected so that the grid, the selection mark and the button's enabled state all recompose
 * whenever the view model emits. Tapping a product card sends that product to selectProduct, which
 * feeds the selection back through the same state. The button hands the current Activity and the
 * onBack callback to subscribe.
 */
package com.ixvevia.deform.ui.billing

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.android.billingclient.api.ProductDetails

@Composable
fun BillingScreen(viewModel: BillingViewModel = hiltViewModel(), onBack: () -> Unit) {

    // Each new state emitted by the view model triggers a recomposition, so the grid and button
    // always reflect the latest product list and selection.
    val uiState by viewModel.uiState.collectAsState()
    // This is captured during composition and cast to Activity only when Subscribe is pressed,
    // because subscribe takes an Activity.
    val context = LocalContext.current

    Box(
        Modifier.fillMaxSize()
    ) {
        Column(
            Modifier
                .fillMaxSize()
        ) {

            // A weighted spacer takes all leftover height, so the title, benefits, grid and button
            // sit toward the bottom of the screen.
            Spacer(Modifier.weight(1.0f))

            Text(
                text = "Upgrade to Premium",
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .padding(vertical = 32.dp),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            )

            BenefitsLabel(label = "Remove Ads")
            BenefitsLabel(label = "Faster Processing")
            BenefitsLabel(label = "Premium Feature")
            BenefitsLabel(label = "Create Multiple Images")

            // The grid appears only when both the result and its list are non-null; an empty list
            // still composes the grid but shows no cards.
            uiState.productDetailsResult?.productDetailsList?.let { list ->
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(128.dp),
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Keying by productId keeps each card's identity stable when the list is
                    // re-emitted, and Compose lazy layouts reject duplicate keys.
                    items(items = list, key = { item -> item.productId }) { productDetail ->
                        ProductDetailItem(
                            productDetails = productDetail,
                            selected = uiState.selectedProductDetail,
                            onSelect = {
                                viewModel.selectProduct(productDetails = it)
                            }
                        )
                    }
                }
            }

            // The button stays disabled until a product has been selected, so subscribe is only
            // reachable with a selection in state.
            ElevatedButton(
                onClick = {
                    viewModel.subscribe(context as Activity, onBack)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                enabled = uiState.selectedProductDetail != null,
                colors = ButtonDefaults.filledTonalButtonColors()
            ) {
                Text(
                    text = "Subscribe"
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Draws one benefit line as a 16dp indent, a check icon at the standard button icon size, an 8dp
 * gap and the bold label.
 */
@Composable
private fun BenefitsLabel(label: String) {
    Row(modifier = Modifier
        .padding(8.dp)
        .fillMaxWidth()) {
        Spacer(modifier = Modifier.width(16.dp))
        Icon(
            imageVector = Icons.Filled.Check,
            contentDescription = "Premium",
            modifier = Modifier
                .size(ButtonDefaults.IconSize)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = label,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Draws one tappable product card that reports its own ProductDetails through onSelect and marks
 * itself when it matches the current selection.
 */
@Composable
private fun ProductDetailItem(
    productDetails: ProductDetails,
    selected: ProductDetails?,
    onSelect: (ProductDetails) -> Unit
) {
    ElevatedCard(
        onClick = { onSelect(productDetails) },
        modifier = Modifier
            .height(100.dp)
    ) {
        Row(
            modifier = Modifier.padding(16.dp)
        ) {
            Column(modifier = Modifier.weight(1.0f)) {
                Text(
                    text = productDetails.name,
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The shown price is the formattedPrice of the first pricing phase of the first
                // subscription offer, so any later phases or offers are not displayed.
                Text(
                    text = productDetails.subscriptionOfferDetails?.get(0)!!.pricingPhases
                        .pricingPhaseList[0].formattedPrice,
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            }
            // Selection is matched by productId rather than by instance, so a freshly emitted
            // ProductDetails object with the same id still shows the check mark.
            if (selected?.productId == productDetails.productId) {
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = "Premium",
                    modifier = Modifier
                        .size(ButtonDefaults.IconSize)
                        .weight(0.5f)
                )
            }
        }
    }

}

/**
 * The preview uses the default hiltViewModel argument and passes a no-op back callback.
 */
@Composable
@Preview
fun BillingScreenPreview() {
    BillingScreen(onBack = {})
}

/*
 * Loads product details once when the view model is created and exposes them, with the current
 * selection, as a read-only state flow. The init coroutine fills the state, and selectProduct
 * replaces the selection. Subscribe reads the selection, so it needs loading or an explicit choice
 * first.
 */
package com.ixvevia.deform.ui.billing

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.ixvevia.deform.service.BillingService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BillingViewModel @Inject constructor(private val billingService: BillingService) : ViewModel() {
    companion object{val TAG = BillingViewModel::class.java.name}
    private val _uiState = MutableStateFlow(BillingState())
    val uiState: StateFlow<BillingState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            val productDetailsResult = billingService.processPurchases()
            // A null list leaves the selection unchanged, while an empty list sets it to null
            // through firstOrNull.
            productDetailsResult.productDetailsList?.let { productDetailsList ->
                _uiState.update { it.copy(selectedProductDetail = productDetailsList.firstOrNull())}
            }
            // This runs after the selection update, so collectors may briefly see a selection
            // without its result.
            _uiState.update { it.copy(productDetailsResult = productDetailsResult) }
            billingService.purchases()
        }
    }

    fun selectProduct(productDetails: ProductDetails) {
        _uiState.update { it.copy(selectedProductDetail = productDetails) }
    }

    fun subscribe(activity: Activity, onBack: () -> Unit) {
        // Requires a selection with at least one subscription offer, otherwise the non-null
        // assertions or the index throw.
        uiState.value.selectedProductDetail!!.let {
            val offerToken = it.subscriptionOfferDetails!![0].offerToken
            billingService.subscribe(activity, it, offerToken, object : BillingService.BillingCallback {
                override fun completed() {
                    onBack()
                }
            })
        }
    }
}

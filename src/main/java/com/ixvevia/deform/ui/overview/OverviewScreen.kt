/*
 * Builds the home screen, a vertical list of tappable cards that lead to the app's generation
 * modes, and reports each tap as a route string through the onClick callback. OverviewScreen
 * collects several StateFlows from OverviewViewModel. It shows a status dialog while generation
 * runs, and shows a checkpoint sheet while a remembered flag is true; choices in that sheet go
 * back to the view model. Three fixed cards pass their route constants straight through. One card
 * per ControlNet entry builds a "controlnet/{id}" route, which the screen sends on or replaces
 * with the billing route depending on the subscription flag in uiState. Every large card uses the
 * same layout: a dimmed image on black with bottom-aligned text over it.
 */
package com.ixvevia.deform.ui.overview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.ixvevia.deform.R
import com.ixvevia.deform.data.Checkpoint
import com.ixvevia.deform.data.ControlNet
import com.ixvevia.deform.navigation.Billing
import com.ixvevia.deform.navigation.ImageToImage
import com.ixvevia.deform.navigation.TextToImage
import com.ixvevia.deform.navigation.Upscale
import com.ixvevia.deform.ui.components.CheckpointBottomSheet
import com.ixvevia.deform.ui.components.GenerateStatusDialog
import com.ixvevia.deform.ui.components.PromptTextField

/**
 * Each collected value is a Compose State, so an emission from any of the four flows recomposes
 * this screen. By default the view model comes from hiltViewModel, which ties it to the nearest
 * ViewModelStoreOwner rather than to this composable call.
 */
@Composable
fun OverviewScreen(
    model: OverviewViewModel = hiltViewModel(),
    openGeneratedImage: (imageId: String) -> Unit,
    onClick: (route: String) -> Unit,
) {
    // uiState supplies three separate values used below: generatedStatus for the dialog,
    // selectedCheckpoint for the sheet and isSubscriptionEnable for ControlNet taps.
    val generatingImageDialog by model.generatingImageDialog.collectAsState()
    val checkPoints by model.checkPoints.collectAsState()
    val controlNet by model.controlNet.collectAsState()
    val uiState by model.uiState.collectAsState()

    val context = LocalContext.current

    // The dialog is composed only while the flag is true, and it reads uiState.generatedStatus on
    // each recomposition, so status changes redraw it in place.
    if (generatingImageDialog) {
        GenerateStatusDialog(uiState.generatedStatus)
    }

    // remember keeps this flag across recompositions but not across configuration changes, where
    // it starts again as false with the sheet hidden.
    var showCheckpointSheet by remember {
        mutableStateOf(false)
    }

    // Picking a checkpoint only calls selectCheckpoint and leaves the sheet open; only onDismiss
    // clears the flag. The check mark follows uiState.selectedCheckpoint, so it moves after the
    // view model publishes the new id.
    if (showCheckpointSheet) {
        CheckpointBottomSheet(
            checkpoints = checkPoints,
            selectedCheckpointId = uiState.selectedCheckpoint,
            onDismiss = {
                showCheckpointSheet = false
            },
            onCheckpointSelect = {
                model.selectCheckpoint(checkpointId = it)
            }
        )
    }

    // Each card is 200dp tall, so the column can grow past the screen once ControlNet cards are
    // added; verticalScroll lets it scroll.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(
                rememberScrollState()
            )
    ) {
        // The three fixed cards always come first, followed by the ControlNet cards in list order.
        // An empty ControlNet list leaves only these three cards.
        TextToImageCard {
            onClick(TextToImage.route)
        }

        ImageToImageCard {
            onClick(ImageToImage.route)
        }

        UpscaleImageCard {
            onClick(Upscale.route)
        }

        // The lambda parameter shadows the collected list of the same name. The route given to the
        // inner callback comes from ControlNetCard; for example, an entry with id "depth" yields
        // "controlnet/depth".
        controlNet.forEach { controlNet ->
            ControlNetCard(controlNet) {
                // ControlNet screens are premium; without a subscription go to billing instead
                if (uiState.isSubscriptionEnable) {
                    onClick(it)
                } else {
                    onClick(Billing.route)
                }
            }
        }

    }

}

/**
 * Stateless wrapper: the caller owns the prompt text and updates it from onPromptChange. Padding
 * comes before fillMaxWidth and height, so the 16dp is an outer margin around a field 128dp high.
 */
@Composable
fun SimpleTextInputComponent(
    prompt: String,
    onPromptChange: (String) -> Unit,
) {
    PromptTextField(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .height(128.dp),
        value = prompt,
        onValueChange = onPromptChange
    )
}

/**
 * Fixed-size 240 by 100dp card for a horizontally laid out checkpoint list; the whole card is the
 * click target.
 */
@Composable
fun CheckpointCard(
    checkpoint: Checkpoint,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    ElevatedCard(
        onClick = onClick,
        elevation = CardDefaults.cardElevation(
            defaultElevation = 6.dp
        ),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        ),
        modifier = Modifier.size(240.dp, 100.dp)
    ) {
        CheckpointCardContent(checkpoint, isSelected)
    }
}

@Composable
fun CheckpointCardContent(
    checkpoint: Checkpoint,
    isSelected: Boolean
) {
    // The image fills the box with crop scaling, and the white bold name is drawn over its bottom
    // centre. The white text depends on the image being dark enough to stay readable.
    Surface(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxSize()) {
            AsyncImage(
                model = checkpoint.image,
                contentDescription = "prompt",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Text(
                text = checkpoint.name,
                modifier = Modifier
                    .padding(start = 8.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                    .align(Alignment.BottomCenter),
                color = Color.White,
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )

            // The Row sits at the Box's top start, and the weighted Spacer takes all free width,
            // so the check icon lands in the top-end corner.
            if (isSelected) {
                Row {
                    Spacer(Modifier.weight(1f))
                    Icon(
                        Icons.Filled.CheckCircle,
                        "Selected",
                        modifier = Modifier
                            .padding(12.dp)
                    )
                }
            }
        }
    }
}

/**
 * Padding is applied after height, so the 16dp margin is inside the 200dp. The visible card is
 * about 168dp tall, with 16dp of space between stacked cards.
 */
@Composable
fun TextToImageCard(
    onClick: () -> Unit,
) {
    ElevatedCard(
        onClick = onClick,
        elevation = CardDefaults.cardElevation(
            defaultElevation = 6.dp
        ),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        ),
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .padding(16.dp)
    ) {
        // Box stacks its children in order: first the black surface with the faint icon, then the
        // text column aligned to the bottom start on top of it.
        Box {
            Surface(
                color = Color.Black
            ) {
                // The icon is tinted white and drawn at 20% alpha over black, so it appears as a
                // faint grey watermark behind the text.
                Image(
                    painter = painterResource(id = R.drawable.ic_baseline_text_fields_24),
                    contentDescription = "Text to Image",
                    modifier = Modifier
                        .alpha(0.2f),
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(16.dp)

            ) {
                // The white title sets its own colour. The subtitle below has no colour argument,
                // so it takes the content colour the card supplies.
                Text(
                    text = "Image Generation",
                    modifier = Modifier
                        .padding(start = 8.dp, top = 28.dp, end = 16.dp, bottom = 8.dp),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold
                )

                Text(
                    text = "Text to Image",
                    modifier = Modifier
                        .padding(start = 8.dp, top = 28.dp, end = 16.dp, bottom = 8.dp),
                    fontSize = 24.sp
                )
            }
        }
    }
}

/**
 * Same layout as TextToImageCard, but the background is a full drawable rather than a small vector
 * icon.
 */
@Composable
fun ImageToImageCard(
    onClick: () -> Unit,
) {
    ElevatedCard(
        onClick = onClick,
        elevation = CardDefaults.cardElevation(
            defaultElevation = 6.dp
        ),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        ),
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .padding(16.dp)
    ) {
        Box {
            Surface(
                color = Color.Black
            ) {
                // No colour filter is set here, so the drawable keeps its own colours and is only
                // dimmed by the alpha.
                Image(
                    painter = painterResource(id = R.drawable.image),
                    contentDescription = "Text to Image",
                    modifier = Modifier
                        .alpha(0.2f),
                    contentScale = ContentScale.Crop,
                )
            }
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(16.dp)

            ) {
                Text(
                    text = "Image Generation",
                    modifier = Modifier
                        .padding(start = 8.dp, top = 28.dp, end = 16.dp, bottom = 8.dp),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold
                )

                Text(
                    text = "Image to Image",
                    modifier = Modifier
                        .padding(start = 8.dp, top = 28.dp, end = 16.dp, bottom = 8.dp),
                    fontSize = 24.sp
                )
            }
        }
    }
}

/**
 * Same layout as TextToImageCard, with the HD vector icon as the watermark.
 */
@Composable
fun UpscaleImageCard(
    onClick: () -> Unit,
) {
    ElevatedCard(
        onClick = onClick,
        elevation = CardDefaults.cardElevation(
            defaultElevation = 6.dp
        ),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        ),
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .padding(16.dp)
    ) {
        Box {
            Surface(
                color = Color.Black
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_baseline_hd_24),
                    contentDescription = "Text to Image",
                    modifier = Modifier
                        .alpha(0.2f),
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(16.dp)

            ) {
                Text(
                    text = "Image Generation",
                    modifier = Modifier
                        .padding(start = 8.dp, top = 28.dp, end = 16.dp, bottom = 8.dp),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold
                )

                Text(
                    text = "Image Upscale",
                    modifier = Modifier
                        .padding(start = 8.dp, top = 28.dp, end = 16.dp, bottom = 8.dp),
                    fontSize = 24.sp
                )
            }
        }
    }
}

/**
 * Builds the route from the entry's id and passes it up without checking anything. The caller
 * decides whether the tap opens that route or goes elsewhere.
 */
@Composable
fun ControlNetCard(
    controlNet: ControlNet,
    onClick: (String) -> Unit,
) {
    ElevatedCard(
        onClick = {
            onClick("controlnet/${controlNet.id}")
        },
        elevation = CardDefaults.cardElevation(
            defaultElevation = 6.dp
        ),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        ),
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .padding(16.dp)
    ) {
        Box {
            // Here the alpha is on the Surface, so the black background and the image are dimmed
            // together as one layer. In the other cards only the image is dimmed.
            Surface(
                color = Color.Black,
                modifier = Modifier
                    .alpha(0.2f)
            ) {
                // firstOrNull hands AsyncImage a null model when the images list is empty, instead
                // of throwing.
                AsyncImage(
                    model = controlNet.images.firstOrNull(),
                    contentDescription = controlNet.name,
                    contentScale = ContentScale.Crop
                )
            }
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(16.dp)
            ) {
                // The weighted Spacer pushes the 44dp premium badge to the right edge of the
                // column. The badge is drawn on every ControlNet card, whatever the subscription
                // state.
                Row {
                    Spacer(Modifier.weight(1f))
                    Icon(
                        Icons.Filled.WorkspacePremium,
                        "Premium",
                        modifier = Modifier.size(44.dp),
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                }

                // The smaller description line sits above the large bold name. Both take the
                // card's content colour.
                Text(
                    text = controlNet.description,
                    fontSize = 16.sp
                )

                Text(
                    text = controlNet.name,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

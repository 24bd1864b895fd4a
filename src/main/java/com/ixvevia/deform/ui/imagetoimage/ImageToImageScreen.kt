/*
 * Builds a Compose screen for image-to-image generation. The user picks an image with the system
 * content picker, the image then goes to a cropper, and the cropped uri is handed to the view
 * model. Screen content is read from the model's two state flows, while two local flags decide
 * whether the checkpoint sheet and the advanced-options sheet are shown. Prompt, checkpoint, batch
 * count and strength changes are sent back to the model, and the generate button asks the model to
 * start generation with a callback that opens the result.
 */
package com.ixvevia.deform.ui.imagetoimage

import android.app.Activity
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixvevia.deform.R
import com.ixvevia.deform.common.component.BasicTextButton
import com.ixvevia.deform.common.component.DropDownButton
import com.ixvevia.deform.common.component.GenerateButton
import com.ixvevia.deform.ui.components.AdvancedOptionsImageToImage
import com.ixvevia.deform.ui.components.BatchSize
import com.ixvevia.deform.ui.components.CheckpointBottomSheet
import com.ixvevia.deform.ui.components.GenerateStatusDialog
import com.ixvevia.deform.ui.components.ImageSelect
import com.ixvevia.deform.ui.components.LabeledText
import com.ixvevia.deform.ui.components.PromptTextField
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions

@Composable
fun ImageToImageScreen(
    model: ImageToImageViewModel = hiltViewModel(),
    openGeneratedImage: (String) -> Unit,
) {
    val checkPoints by model.checkPoints.collectAsState()
    val uiState by model.uiState.collectAsState()

    val context = LocalContext.current
    // Second step of picking: receives the crop result. On success its uri goes to the model; on
    // failure the model is not called, so the previously selected image stays on screen.
    val imageCropLauncher = rememberLauncherForActivityResult(
        contract = CropImageContract()
    ) { result ->
        if (result.isSuccessful) {
            // Use the returned uri.
            model.selectedImage(result.uriContent)
        } else {
            // An error occurred; it is read but not handled.
            val exception = result.error
        }
    }
    // First step of picking: the content picker returns null if the user backs out, and only a
    // non-null uri starts the cropper. The crop launcher is declared above because this callback
    // refers to it.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(),
    ) { uri: Uri? ->
        if (uri != null) {
            // fixAspectRatio = true locks the crop frame to one aspect ratio, so the user cannot
            // freely reshape it.
            val cropOptions = CropImageContractOptions(uri, CropImageOptions(fixAspectRatio = true))
            imageCropLauncher.launch(cropOptions)
        }
    }

    // The status dialog is driven only by model state; nothing on this screen sets the flag back
    // to hide it.
    if (uiState.showGeneratingImageDialog) {
        GenerateStatusDialog(uiState.generatedStatus)
    }

    // The sheet flag is held with remember, so it survives recomposition but not a configuration
    // change, unlike model state. Selecting a checkpoint does not close the sheet; only onDismiss
    // clears the flag.
    var showCheckpointSheet by remember { mutableStateOf(false) }
    if (showCheckpointSheet) {
        CheckpointBottomSheet(
            checkpoints = checkPoints,
            selectedCheckpointId = uiState.selectedCheckpoint,
            onDismiss = { showCheckpointSheet = false },
            onCheckpointSelect = { id ->
                model.selectCheckpoint(id)
            }
        )
    }
    // Uses the same local-flag pattern for the strength sheet. Each strength change is written to
    // the model immediately rather than on dismiss.
    var showAdvanceDialogSheet by remember { mutableStateOf(false) }
    if (showAdvanceDialogSheet) {
        AdvancedOptionsImageToImage(
            strength = uiState.strength,
            onStrengthChange = model::setStrength,
            onDismiss = { showAdvanceDialogSheet = false }
        )
    }

    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState(), reverseScrolling = false),
        ) {
            LabeledText("Add Image")
            ImageSelect(
                uri = uiState.selectedImageUri,
                onImagePictureClick = {
                    launcher.launch("image/*")
                }
            )
            LabeledText("Add Prompt")
            SimpleTextInputComponent(
                prompt = uiState.prompt, onPromptChange = model::updatePrompt
            )
            LabeledText("Select Style")

            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                /*Checkpoint*/
                val checkpointName =
                    if (checkPoints.isNotEmpty()) checkPoints.first { it.id == uiState.selectedCheckpoint }.name else "Standard"
                // The label is the name of the checkpoint whose id matches the selected one, or
                // "Standard" while the checkpoint list is still empty. Tapping the button only
                // opens the sheet.
                DropDownButton(
                    checkpointName, Modifier.weight(1f),
                    action = {
                        showCheckpointSheet = true
                    }
                )
            }
            LabeledText("Select Image count")
            // Batch counts above 2 are gated on subscription. For example, choosing 4 without a
            // subscription shows a toast and leaves the stored count unchanged, while 1 or 2
            // always reach the model.
            BatchSize(selectedBatchCount = uiState.selectedBatchCount,
                onClick = {
                    if (it > 2 && !uiState.isSubscriptionEnable) {
                        Toast.makeText(
                            context, "Premium Only", Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        model.updateBatchCount(it)
                    }
                }
            )

            // The button only raises the local flag, which makes the advanced-options sheet appear
            // on the next recomposition.
            BasicTextButton(
                R.string.advance,
                Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
            ) {
                showAdvanceDialogSheet = true
            }

            // Whether the button is enabled comes from model state. The context is cast to
            // Activity when generating, so this screen must be hosted directly in an Activity.
            GenerateButton(
                text = R.string.generate,
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                enabled = uiState.enableGenerateButton,
                isSubscriptionEnabled = uiState.isSubscriptionEnable,
                action = {
                    model.generate(context as Activity, openGeneratedImage = openGeneratedImage)
                },
            )
        }
    }
}

/**
 * Holds no text state of its own: it shows the caller's prompt and forwards every edit, within a
 * fixed 128 dp tall, full-width field.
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
        prompt,
        onPromptChange,
    )
}

/*
 * Builds a screen where the user picks a picture from the gallery or the camera, crops it, types a
 * prompt and starts a generation through ControlNetViewModel. Every result flows one way into the
 * view model: the picker sheet launches either GetContent or TakePicture, both feed the crop
 * contract, and a successful crop lands in selectedImage. The screen reads everything back from
 * the uiState StateFlow, so the image, prompt, dialog and button all show view-model state. On the
 * camera path, cameraClickImage must store the target URI before TakePicture launches, because the
 * result callback reads it back from uiState.
 */
package com.ixvevia.deform.ui.controlnet

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import com.ixvevia.deform.R
import com.ixvevia.deform.common.component.GenerateButton
import com.ixvevia.deform.ui.components.CameraOrPictureSelectBottomSheet
import com.ixvevia.deform.ui.components.GenerateStatusDialog
import com.ixvevia.deform.ui.components.ImageSelect
import com.ixvevia.deform.ui.components.LabeledText
import com.ixvevia.deform.ui.components.PromptTextField
import com.ixvevia.deform.util.ComposeFileProvider
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ControlNetScreen(
    viewModel: ControlNetViewModel = hiltViewModel(),
    openGeneratedImage: (String) -> Unit
) {
    val uiState = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val imagePainter = rememberAsyncImagePainter(R.drawable.nsfwblock)
    val imageState = imagePainter.state
    val (showImagePickerDialog, setShowImagePickerDialog) = remember { mutableStateOf(false)}

    val cameraPermissionState = rememberPermissionState(android.Manifest.permission.CAMERA)

    val imageCropLauncher =
        rememberLauncherForActivityResult(contract = CropImageContract()) { result ->
            if (result.isSuccessful) {
                viewModel.selectedImage(result.uriContent)
            } else {
                val exception = result.error
            }
        }

    val imageGalleryLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent()) { uri ->
            uri?.let {
                // A cancelled gallery pick gives a null uri and nothing is launched. Gallery crops
                // are locked to a fixed aspect ratio, while camera crops stay free.
                imageCropLauncher.launch(CropImageContractOptions(uri,   CropImageOptions(
                    fixAspectRatio = true,
                )
                ))
            }}

    // The status dialog stays on screen for as long as the view model keeps
    // showGeneratingImageDialog true.
    if (uiState.value.showGeneratingImageDialog) {
        GenerateStatusDialog(uiState.value.generatedStatus)
    }

    Box(modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {

            LabeledText("Add Image")
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
            )

            // Tapping the image slot only flips local state to open the picker sheet; the shown
            // URI comes from uiState.
            ImageSelect(
                uiState.value.selectedImageUri,
                onImagePictureClick = {
                    setShowImagePickerDialog(true)
                })

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
            )

            LabeledText("Add Prompt")

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
            )

            // The field is controlled: each keystroke goes to updatePrompt, and the text shown is
            // whatever the view model stores back in prompt.
            SimpleTextInputComponent(
                prompt = uiState.value.prompt,
                onPromptChange = viewModel::updatePrompt
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
            )

            // Both the enabled flag and the subscription flag come straight from uiState, so the
            // button changes only when the view model updates them.
            GenerateButton(
                R.string.generate,
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                uiState.value.enableGenerateButton,
                uiState.value.isSubscriptionEnable
            ) {
                // The cast needs the composition's context to be the Activity itself.
                viewModel.generate(context as Activity, openGeneratedImage)
            }
        }
    }

    // This launcher is registered after the layout, but the camera branch of the sheet callback
    // still reaches it, because that callback only runs later on a user tap.
    val cameraImageLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                // uiState.value is read when the camera returns, so it holds the URI set by
                // cameraClickImage just before the launch. If that URI is null, the crop step is
                // skipped.
                uiState.value.clickedImageUri?.let { clickedImageUri ->
                    imageCropLauncher.launch(
                        CropImageContractOptions(
                            clickedImageUri,
                            CropImageOptions(
                                fixAspectRatio = false,
                            )
                        )
                    )
                }
            }
        }

        if (showImagePickerDialog) {
            CameraOrPictureSelectBottomSheet({ value ->
                when (value) {
                    // The sheet reports the choice as an Int: 1 opens the gallery, 0 the camera,
                    // and any other value launches nothing.
                    1 /* gallery */ -> imageGalleryLauncher.launch("image/*")
                    0 /* camera */ -> {
                        if (cameraPermissionState.status.isGranted) {
                            val uri = ComposeFileProvider.getImageUri(context)
                            viewModel.cameraClickImage(uri)
                            cameraImageLauncher.launch(uri)
                        } else {
                            // Without permission this only asks for it; the user has to pick the
                            // camera again after granting.
                            cameraPermissionState.launchPermissionRequest()
                        }
                    }
                }

                // The sheet closes after every choice, including a permission request.
                setShowImagePickerDialog(false)
            }, {
                // The second callback handles dismissal without a choice.
                setShowImagePickerDialog(false)
            })
        }


}

/**
 * Wraps PromptTextField in a full-width box with a fixed 120 dp height.
 */
@Composable
fun SimpleTextInputComponent(prompt: String, onPromptChange: (String) -> Unit) {
    val textInputModifier = Modifier
        .fillMaxWidth()
        .height(120.dp)

    PromptTextField(textInputModifier, prompt, onPromptChange)
}

/*
 * Upscale form. A gallery pick is checked by the view model and either kept or rejected with an
 * error line. A slider sets the scale, and the button starts generation with the activity and
 * onImageClick. A dialog shows while the upscale runs.
 */
package com.ixvevia.deform.ui.upscale

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixvevia.deform.R
import com.ixvevia.deform.common.component.GenerateButton
import com.ixvevia.deform.ui.components.ImageSelect
import com.ixvevia.deform.ui.components.LabeledText
import com.ixvevia.deform.ui.components.MinimalDialog
import com.ixvevia.deform.ui.components.SliderUpscale

@Composable
fun UpscaleScreen(
    model: UpscaleViewModel = hiltViewModel(),
    onImageClick: (String) -> Unit,
) {
    val uiState by model.uiState.collectAsState()
    val context = LocalContext.current

    // A picked image is kept only when its resolution can be upscaled; otherwise it is refused.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            // Reset runs first so a previous selection or error does not outlive the new pick. A
            // null uri, from a cancelled pick, changes nothing.
            model.reset()
            if (model.checkIsImageResolutionValidForFurtherProcessing(uri)) {
                model.selectedImage(uri)
            } else {
                model.rejectImage()
            }
        }
    }

    // The dialog's dismiss lambda is empty, so it closes only when the state flag turns false.
    if (uiState.showGeneratingImageDialog) {
        MinimalDialog(text = "Upscaling Image") {}
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
    ) {
        LabeledText("Add Image")
        ImageSelect(uiState.selectedImageUri) {
            // The MIME filter limits the picker to images.
            launcher.launch("image/*")
        }
        // The error line appears only after a rejected pick and clears on the next pick's reset.
        if (uiState.imageResolutionError) {
            Text(
                text = "Image too large: width or height must be at most 1024 pixels",
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.error
            )
        }
        LabeledText("Upscale")
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // The slider reports each change to setUpScale, which updates upScaleTo in the state.
            SliderUpscale(uiState.upScaleTo, model::setUpScale)
        }
        GenerateButton(
            text = R.string.upscale,
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            enabled = uiState.enableGenerateButton,
            isSubscriptionEnabled = uiState.isSubscriptionEnable,
        ) {
            // As on the other forms, the hosting context has to be an Activity for this cast.
            model.generate(context as Activity, onImageClick)
        }
    }
}

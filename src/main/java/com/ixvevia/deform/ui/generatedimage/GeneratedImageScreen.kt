/*
 * Shows a swipeable gallery of generated images, a row of page dots and a save button. The screen
 * reads a list of file and flag pairs from the view model's state, and the pager, the dots and the
 * button label all take their size from that same list, so they stay in step when it changes.
 * Items whose flag is true show a fixed warning drawable instead of their file. Saving is
 * delegated to the view model. Below Android 10 the save is gated on the write-storage permission,
 * and on newer versions it is followed by an in-app review request.
 */
package com.ixvevia.deform.ui.generatedimage

import android.Manifest
import android.app.Activity
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.ixvevia.deform.R
import com.ixvevia.deform.common.component.SecondaryButton
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.alvafen.compose.inappreviews.InAppReviewManager
import com.alvafen.compose.inappreviews.rememberInAppReviewManager
import java.io.File

@OptIn(
    ExperimentalFoundationApi::class,
    ExperimentalPermissionsApi::class
)
@Composable
fun GeneratedImageScreen(
    model: GeneratedImageViewModel = hiltViewModel()
) {
    // collectAsState yields a State whose value is read inside the lambdas below, so the pager,
    // dots and label recompose when the view model emits a new list.
    val uiState = model.uiState.collectAsState()
    val permissionState = rememberPermissionState(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val context = LocalContext.current

    val imageInAppReviewManager: InAppReviewManager = rememberInAppReviewManager()

    // Page count is given as a lambda, so the pager rereads the list size on each change; an empty
    // list gives zero pages and no dots.
    val pagerState = rememberPagerState(pageCount = {
        uiState.value.generatedImage.size
    })
    Column {
        HorizontalPager(
            state = pagerState
        ) { page: Int ->
            PhotoItem(generated = uiState.value.generatedImage[page])
        }
        Spacer(modifier = Modifier.fillMaxWidth().height(16.dp))
        Row(
            modifier = Modifier.height(50.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // One dot is drawn per image, and the dot whose index equals the current page gets
            // onPrimary. For example, with three images on the second page, iteration 1 is
            // highlighted and iterations 0 and 2 use onSecondary.
            repeat(uiState.value.generatedImage.size) { iteration ->
                val color =
                    if (pagerState.currentPage == iteration) MaterialTheme.colors.onPrimary else MaterialTheme.colors.onSecondary
                Box(
                    modifier = Modifier
                        .padding(2.dp)
                        .clip(CircleShape)
                        .background(color)
                        .size(20.dp)
                )
            }
        }
        // The label is "Save All" only when the list holds more than one image; one or zero images
        // give "Save".
        SecondaryButton(
            text = if (uiState.value.generatedImage.size > 1) "Save All" else "Save",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        ) {
            // Before Android 10 saving to shared storage needs the write permission
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (permissionState.status.isGranted) {
                    model.saveImage()
                    Toast.makeText(context, "Image Saved", Toast.LENGTH_LONG).show()
                } else {
                    // This branch only asks for the permission and does not save, so the user has
                    // to press the button again after granting it.
                    permissionState.launchPermissionRequest()
                }
            } else {
                model.saveImage()
                Toast.makeText(context, "Image Saved", Toast.LENGTH_LONG).show()
                // The review flow is started from an Activity, so the composition's context is
                // cast to one. Both result callbacks are empty, so the outcome of the request is
                // ignored.
                imageInAppReviewManager.launchReviewFlow(context as Activity,
                    onReviewRequestSuccess = {},
                    onReviewRequestFail = {})
            }
        }
    }
}

/**
 * A pair's second value selects the view. True shows the bundled warning drawable at a fixed 128
 * dp height. Otherwise Coil loads the file at full width, with the height following the image.
 */
@Composable
fun PhotoItem(generated: Pair<File, Boolean>) {
    if (generated.second) {
        Image(
            painter = rememberAsyncImagePainter(R.drawable.nsfwblock),
            contentDescription = "NSFW Warning",
            modifier = Modifier.fillMaxWidth()
                .height(128.dp)
        )
    } else {
        AsyncImage(
            model = generated.first,
            contentDescription = "generated image",
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * The preview draws only the warning drawable, so it needs no generated file.
 */
@Preview
@Composable
fun PhotoItemPreview() {
    Image(
        painter = rememberAsyncImagePainter(R.drawable.nsfwblock),
        contentDescription = "NSFW Warning",
        modifier = Modifier.fillMaxWidth()
    )
}

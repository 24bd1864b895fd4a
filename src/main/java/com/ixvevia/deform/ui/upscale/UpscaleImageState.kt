/*
 * Immutable values for image upscaling; defaults mean no image, generate disabled, no dialog or
 * error, and a 2.0 factor.
 */
package com.ixvevia.deform.ui.upscale

import android.net.Uri

data class UpscaleImageState(
    val selectedImageUri: Uri? = null,
    val showGeneratingImageDialog: Boolean = false,
    val enableGenerateButton: Boolean = false,
    val upScaleTo: Float = 2.0f,
    val isSubscriptionEnable: Boolean = false,
    val imageResolutionError: Boolean = false,
)

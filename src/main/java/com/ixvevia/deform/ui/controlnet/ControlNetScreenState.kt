/*
 * Holds the screen's whole display state as one immutable value, from the prompt and images to
 * dialog flags, generation result and download progress.
 */
package com.ixvevia.deform.ui.controlnet

import android.net.Uri
import com.ixvevia.deform.data.ControlNet
import com.ixvevia.deform.network.GenerateResponse
import com.ixvevia.deform.network.dto.GeneratedStatus

/**
 * Defaults start with an empty prompt, no images and every flag false.
 */
data class ControlNetScreenState(
    val prompt: String = "",
    val selectedImageUri: Uri? = null,
    val clickedImageUri: Uri? = null,
    val showGeneratingImageDialog: Boolean = false,
    val enableGenerateButton: Boolean = false,
    val generatedResponse: GenerateResponse? = null,
    val generatedStatus: GeneratedStatus? = null,
    val isSubscriptionEnable: Boolean = false,
    val isNsfw: Boolean = false,
    val controlNet: ControlNet? = null,
    val downloadingImage: Boolean = false
)

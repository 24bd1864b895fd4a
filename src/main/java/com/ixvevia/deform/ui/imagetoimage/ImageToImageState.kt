/*
 * Holds the image-to-image screen's inputs and progress: the prompt, the chosen source image, the
 * checkpoint, strength and batch count, plus the latest generation response and its status.
 */
package com.ixvevia.deform.ui.imagetoimage

import android.net.Uri
import com.ixvevia.deform.network.GenerateResponse
import com.ixvevia.deform.network.dto.GeneratedStatus

data class ImageToImageState(
    val prompt: String = "",
    val selectedImageUri: Uri? = null,
    val showGeneratingImageDialog: Boolean = false,
    val selectedCheckpoint: Int = 1,
    val enableGenerateButton: Boolean = false,
    val strength: Float = 0.4f,
    val generatedResponse: GenerateResponse? = null,
    val generatedStatus: GeneratedStatus? = null,
    val isSubscriptionEnable: Boolean = false,
    val selectedBatchCount: Int = 1,
)

package com.ixvevia.deform.ui.texttoimage

import com.ixvevia.deform.network.GenerateResponse
import com.ixvevia.deform.network.dto.GeneratedStatus

/**
 * A fresh state has an empty prompt, so generate starts disabled; checkpoint 3, one image.
 */
data class TextToImageUiState(
    val prompt: String = "",
    val isPromptValid: Boolean = false,
    val selectedCheckpoint: Int = 3,
    val selectedBatchCount: Int = 1,
    val generatedResponse: GenerateResponse? = null,
    val generatedStatus: GeneratedStatus? = null,
    val isSubscribed: Boolean = false,
)

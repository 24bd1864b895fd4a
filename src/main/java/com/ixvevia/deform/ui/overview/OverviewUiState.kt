/*
 * Snapshot of the overview screen: the chosen checkpoint, prompt, batch count, the pending
 * generation and its status, and feature flags.
 */
package com.ixvevia.deform.ui.overview

import com.ixvevia.deform.network.GenerateResponse
import com.ixvevia.deform.network.dto.GeneratedStatus

/**
 * Defaults start at checkpoint 3 and batch count 1, with the generate button off.
 */
data class OverviewUiState(
    val selectedCheckpoint: Int = 3,
    val enableGenerateButton: Boolean = false,
    val prompt: String = "",
    val generatedResponse: GenerateResponse? = null,
    val generatedStatus: GeneratedStatus? = null,
    val isUpscalerAvailable: Boolean = true,
    val isSubscriptionEnable: Boolean = false,
    val selectedBatchCount: Int = 1
)

/*
 * Drives the image-generation screen: construction refreshes checkpoints, loads a rewarded ad,
 * reads the upscaler flag from remote config and mirrors the subscription state into the UI state.
 * generate may show the loaded ad, sends a request built from the current prompt, checkpoint and
 * batch count, and on a response with an id hands over to polling. Polling writes each status into
 * the UI state, and once a status is done it saves every generated image and passes the file names
 * to the caller. The generating dialog flag, the rewarded ad and the UI state are shared by these
 * steps.
 */
package com.ixvevia.deform.ui.overview

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvevia.deform.data.source.CheckpointRepository
import com.ixvevia.deform.data.source.ControlNetRepository
import com.ixvevia.deform.helper.AdMobHelper
import com.ixvevia.deform.helper.DataStoreManager
import com.ixvevia.deform.helper.StorageHelper
import com.ixvevia.deform.network.GenerateRequest
import com.ixvevia.deform.service.GenerateService
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class OverviewViewModel @Inject constructor(
    private val checkpointRepository: CheckpointRepository,
    controlNetRepository: ControlNetRepository,
    private val generateService: GenerateService,
    private val storageHelper: StorageHelper,
    private val adMobHelper: AdMobHelper,
    private val config: FirebaseRemoteConfig,
    private val analytics: FirebaseAnalytics,
    dataStoreManager: DataStoreManager,
) : ViewModel() {

    // Internal state for checkpoints and control nets
    private val _checkpoints = checkpointRepository.getAllCheckpoint()
    private val _controlNets = controlNetRepository.getAllControlNet()

    // Rewarded ad loading
    private var rewardedAd: RewardedAd? = null
    /**
     * The callback stores the ad; it is reloaded after each accepted generation and cleared for
     * subscribers.
     */
    private fun loadAd() = adMobHelper.loadRewardedAd {
        rewardedAd = it
    }

    // Refresh checkpoints
    private fun refresh() {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            checkpointRepository.refreshCheckpoint()
        }
    }

    // Public StateFlows for checkpoints and control nets
    val checkPoints = _checkpoints.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = emptyList()
    )

    val controlNet = _controlNets.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = emptyList()
    )

    // Internal state management
    private val _uiState = MutableStateFlow(OverviewUiState())
    /**
     * Kept apart from the UI state: set true when generate starts and false on a blank id or a
     * finished status.
     */
    private val _generatingImageDialog = MutableStateFlow(false)
    val generatingImageDialog = _generatingImageDialog.asStateFlow()
    val uiState = _uiState.asStateFlow()

    init {
        // Initial data refresh and ad loading
        refresh()
        // Keeps the button off until updatePrompt receives non-blank text.
        if (uiState.value.prompt.isBlank()) {
            _uiState.update { it.copy(enableGenerateButton = false) }
        }
        loadAd()

        // Read once here; nothing else in this class reads the flag again.
        _uiState.update { it.copy(isUpscalerAvailable = config.getBoolean("feature_upscale_available")) }
        viewModelScope.launch {
            // Each subscription value overrides the last; dropping the ad means generate shows
            // nothing to subscribers.
            dataStoreManager.subscriptionState.collectLatest { isSubscribed ->
                _uiState.update { it.copy(isSubscriptionEnable = isSubscribed) }
                if (isSubscribed) {
                    rewardedAd = null
                }
            }
        }
    }

    // State update functions
    fun updatePrompt(prompt: String) {
        _uiState.update {
            // A prompt of "  " disables the button and "cat" enables it.
            it.copy(prompt = prompt, enableGenerateButton = prompt.isNotBlank())
        }
    }

    fun updateBatchCount(count: Int) {
        _uiState.update {
            it.copy(selectedBatchCount = count)
        }
    }

    // Generate function with ad handling and status polling
    fun generate(activity: Activity, openGeneratedImage: (fileName: String) -> Unit) {
        // Show rewarded ad and log the earned reward
        rewardedAd?.show(activity) {
            // Logged only when the user earns the reward; with no ad loaded, nothing is shown or
            // logged.
            analytics.logEvent(FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY) {
                param(FirebaseAnalytics.Param.SCREEN_NAME, "Overview")
            }
        }
        // Generation starts at once and does not wait for the ad.
        viewModelScope.launch {
            _generatingImageDialog.value = true
            // Captures the prompt, checkpoint and batch count as they are at the time of the call.
            val request = GenerateRequest(
                prompt = _uiState.value.prompt,
                checkPointId = _uiState.value.selectedCheckpoint,
                batchSize = _uiState.value.selectedBatchCount
            )
            // A blank id counts as a failure: the dialog closes and no polling starts.
            generateService.textToImageAsync(request).collect { response ->
                if (response.id.isBlank()) {
                    _generatingImageDialog.value = false
                } else {
                    loadAd()
                    _uiState.update { it.copy(generatedResponse = response) }
                    // Must follow the update above, since polling reads the id from
                    // generatedResponse.
                    startPollingForResult(openGeneratedImage)
                }
            }
        }
    }

    // Start polling for generation status
    private fun startPollingForResult(
        openGeneratedImage: (fileNames: String) -> Unit
    ) {
        viewModelScope.launch {
            // Throws if generatedResponse was not stored first.
            val id = uiState.value.generatedResponse!!.id
            generateService.getGeneratedStatus(id)
                .onCompletion {
                    _uiState.update {
                        it.copy(generatedResponse = null, generatedStatus = null)
                    }
                }.collectLatest { status ->
                    _uiState.update { it.copy(generatedStatus = status) }
                    // A newer status cancels the handling of the previous one, including downloads
                    // still running.
                    if (status.done) {
                        // Download and store generated images
                        val fileNames = status.generations.map { generations ->
                            async { storageHelper.saveFileFromUrl(generations.img!!) }
                        }.awaitAll()
                        // Saved names a, b and c reach the caller as "a,b,c".
                        openGeneratedImage(fileNames.joinToString(","))
                        // The dialog closes only after the caller has been handed the files.
                        _generatingImageDialog.value = false
                    }
                }
        }
    }

    // Select checkpoint
    fun selectCheckpoint(checkpointId: Int) = _uiState.update {
        it.copy(selectedCheckpoint = checkpointId)
    }

}

/**
 * Package-level constant, visible as TAG throughout com.ixvevia.deform.ui.overview.
 */
const val TAG = "OverviewViewModel"

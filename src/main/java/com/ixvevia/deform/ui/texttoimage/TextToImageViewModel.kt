/*
 * Drives a text-to-image screen. Prompt, checkpoint and batch choices live in one UI state flow.
 * Generate sends them as a request, then polls the job's status until it reports done, saves each
 * image and passes the saved ids to a callback. Checkpoint and control-net lists are exposed as
 * state flows that run while observed. A rewarded ad is loaded at start and after each accepted
 * request, and kept only for non-subscribers. A separate boolean flow raises a progress dialog
 * when a request starts and lowers it when the request or polling ends.
 */
package com.ixvevia.deform.ui.texttoimage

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
import com.google.firebase.analytics.ktx.ParametersBuilder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TextToImageViewModel @Inject constructor(
    private val checkpointRepository: CheckpointRepository,
    controlNetRepository: ControlNetRepository,
    private val generateService: GenerateService,
    private val storageHelper: StorageHelper,
    private val adMobHelper: AdMobHelper,
    private val analytics: FirebaseAnalytics,
    dataStoreManager: DataStoreManager,
) : ViewModel() {

    /**
     * Null while no ad has loaded or the user is subscribed; generate shows it only when present,
     * so generation still runs without an ad.
     */
    private var rewardedAd: RewardedAd? = null

    private val _uiState = MutableStateFlow(TextToImageUiState())

    private val _generatingImageDialog = MutableStateFlow(false)

    private val _checkpoints = checkpointRepository.getAllCheckpoint()

    private val _controlNets = controlNetRepository.getAllControlNet()

    /**
     * Starts as an empty list; WhileSubscribed(5000) keeps the repository flow collected for five
     * seconds after the last observer leaves, so a brief configuration change does not restart it.
     */
    val checkPoints = _checkpoints
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    val controlNet = _controlNets
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    val generatingImageDialog: StateFlow<Boolean> = _generatingImageDialog.asStateFlow()

    val uiState: StateFlow<TextToImageUiState> = _uiState.asStateFlow()

    companion object {
        val TAG: String = TextToImageViewModel::class.java.name
    }

    init {
        val params = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.SCREEN_NAME, TAG)
        }

        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params.bundle)

        refresh()

        // Brings the initial validity flag in line with what updatePrompt would set for a blank
        // prompt.
        if (_uiState.value.prompt.isBlank()) {
            _uiState.update {
                it.copy(
                    isPromptValid = false
                )
            }
        }

        loadAd()

        // collectLatest applies each subscription value as it arrives; a value of true also drops
        // any ad already loaded.
        viewModelScope.launch {
            dataStoreManager.subscriptionState.collectLatest { isSubscribed ->
                _uiState.update {
                    it.copy(
                        isSubscribed = isSubscribed
                    )
                }

                // Subscribers are not shown rewarded ads
                if (isSubscribed) {
                    rewardedAd = null
                }
            }
        }
    }

    private fun loadAd() {
        // The check runs when the asynchronous load finishes, so a subscription that arrives
        // during loading still discards the ad.
        adMobHelper.loadRewardedAd {
            // Subscribers are not shown rewarded ads
            if (!_uiState.value.isSubscribed) rewardedAd = it
        }
    }

    private fun refresh() {
        viewModelScope.launch {
            checkpointRepository.refreshCheckpoint()
        }
    }

    /**
     * Validity follows the text: "  " gives false, "cat" gives true.
     */
    fun updatePrompt(prompt: String) {
        _uiState.update {
            it.copy(
                isPromptValid = prompt.isNotBlank(),
                prompt = prompt
            )
        }
    }

    fun updateBatchCount(count: Int) {
        _uiState.update {
            it.copy(
                selectedBatchCount = count
            )
        }
    }

    fun generate(
        activity: Activity,
        openGeneratedImage: (String) -> Unit
    ) {
        // The analytics event is logged only from the reward callback; the request below is
        // launched whether or not an ad was shown.
        rewardedAd?.show(activity) {
            val params = ParametersBuilder().apply {
                param(FirebaseAnalytics.Param.SCREEN_NAME, "Overview")
            }

            analytics.logEvent(FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY, params.bundle)
        }

        viewModelScope.launch {
            // The dialog goes up before the request is sent and comes down on a blank id or when
            // polling ends.
            _generatingImageDialog.value = true
            // Built from a snapshot of the state at launch time, so edits made afterwards do not
            // affect this request.
            val request = GenerateRequest(
                prompt = _uiState.value.prompt,
                checkPointId = _uiState.value.selectedCheckpoint,
                batchSize = _uiState.value.selectedBatchCount
            )
            generateService.textToImageAsync(
                request
            ).collect { res ->

                if (res.id.isBlank()) {
                    _generatingImageDialog.value = false
                    return@collect
                }

                // Loads a fresh ad for the next generation once a job has been accepted.
                loadAd()
                _uiState.update {
                    it.copy(
                        generatedResponse = res
                    )
                }

                // Must follow the state update, because polling reads the job id from
                // generatedResponse; each response collected starts its own polling coroutine.
                startPollingForResult(openGeneratedImage)
            }
        }
    }

    private fun startPollingForResult(openGeneratedImage: (String) -> Unit) {
        viewModelScope.launch {
            generateService.getGeneratedStatus(_uiState.value.generatedResponse!!.id)
                .onCompletion {
                    // Runs whether the status flow finishes, fails or is cancelled, clearing the
                    // response and status so the screen shows no stale job.
                    _uiState.update { state ->
                        state.copy(
                            generatedResponse = null,
                            generatedStatus = null
                        )
                    }
                }
                .collectLatest { status ->
                    _uiState.update {
                        it.copy(
                            generatedStatus = status
                        )
                    }

                    if (status.done) {
                        // Each image is saved in its own async child; awaitAll keeps the order of
                        // generations, so two results give ids joined as "a,b".
                        val fileId = status.generations.map { img ->
                            async {
                                storageHelper.saveFileFromUrl(img.img!!)
                            }
                        }.awaitAll()
                        openGeneratedImage(fileId.joinToString(","))
                        _generatingImageDialog.value = false
                        // Leaves only this status block; polling itself stops when the status flow
                        // completes.
                        return@collectLatest
                    }
                }
            // Polling that ends without a done status, as on a failed check, closes the dialog too.
            _generatingImageDialog.value = false
        }
    }

    /**
     * Stores only the id; generate copies it into the request's checkPointId.
     */
    fun selectCheckpoint(checkpointId: Int) {
        _uiState.update {
            it.copy(
                selectedCheckpoint = checkpointId
            )
        }
    }
}

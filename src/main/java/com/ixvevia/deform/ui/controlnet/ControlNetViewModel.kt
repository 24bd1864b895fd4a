/*
 * Turns a picked image and a text prompt into a generated image through a control-net request,
 * with all screen state held in the single _uiState flow. Init looks up the control-net record by
 * the id from saved state, then keeps copying the subscription flag into state and drops any
 * loaded rewarded ad once the user is subscribed. The input handlers store the prompt and the
 * image and enable the generate button only when both are present. generate shows a loaded ad,
 * encodes the selected image and sends the request. On a non-blank id it hands off to
 * startPollingForResult, which saves the first generated image once the status is done and passes
 * its path to the callback.
 */
package com.ixvevia.deform.ui.controlnet

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvevia.deform.data.source.ControlNetRepository
import com.ixvevia.deform.helper.AdMobHelper
import com.ixvevia.deform.helper.DataStoreManager
import com.ixvevia.deform.helper.StorageHelper
import com.ixvevia.deform.network.ControlNetRequest
import com.ixvevia.deform.network.GenerateRequest
import com.ixvevia.deform.service.GenerateService
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ControlNetViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val storageHelper: StorageHelper,
    private val generateService: GenerateService,
    private val adMobHelper: AdMobHelper,
    dataStoreManager: DataStoreManager,
    private val controlNetRepository: ControlNetRepository,
    private val analytics: FirebaseAnalytics
) : ViewModel() {

    private var rewardedAd: RewardedAd? = null

    /**
     * checkNotNull throws if the "id" argument is absent, so a missing id fails when the ViewModel
     * is built rather than during the lookup.
     */
    private val controlNetId: Int = checkNotNull(savedStateHandle["id"])

    private val _uiState = MutableStateFlow(ControlNetScreenState())

    val uiState: StateFlow<ControlNetScreenState> = _uiState.asStateFlow()

    init {
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, TAG)
        }
        viewModelScope.launch {
            val controlNet = controlNetRepository.findById(controlNetId)
            _uiState.update { it.copy(controlNet = controlNet) }
            // This starts only after findById returns, so isSubscriptionEnable keeps its default
            // until the lookup finishes.
            dataStoreManager.subscriptionState.collectLatest { subscription ->
                _uiState.update { it.copy(isSubscriptionEnable = subscription) }
                if (subscription) {
                    rewardedAd = null
                }
            }
        }
    }

    /**
     * A null uri changes nothing; otherwise the button state is taken from the current prompt, so
     * a prompt of "  " gives false.
     */
    fun selectedImage(uri: Uri?) {
        uri?.let {
            _uiState.update { state ->
                state.copy(
                    selectedImageUri = it,
                    enableGenerateButton = _uiState.value.prompt.isNotBlank()
                )
            }
        }
    }

    fun cameraClickImage(uri: Uri?) {
        // Only clickedImageUri changes here; enableGenerateButton still depends on selectedImageUri.
        uri?.let {
            _uiState.update { state ->
                state.copy(
                    clickedImageUri = it
                )
            }
        }
    }

    /**
     * The image is read from _uiState.value, not from the lambda's state, so a prompt of "cat"
     * with no selected image still leaves the button disabled.
     */
    fun updatePrompt(prompt: String) {
        _uiState.update {
            it.copy(
                prompt = prompt,
                enableGenerateButton = prompt.isNotBlank() && _uiState.value.selectedImageUri != null
            )
        }
    }

    private fun loadAd() {
        adMobHelper.loadRewardedAd {
            // Subscribers get no ad.
            if (!_uiState.value.isSubscriptionEnable) rewardedAd = it
        }
    }

    fun generate(
        activity: Activity,
        openGeneratedImage: (String) -> Unit
    ) {
        // rewardedAd is set only by loadAd, which runs after a response arrives, so the first
        // generate shows no ad; the reward callback only logs, and generation goes on either way.
        rewardedAd?.show(activity) {
            analytics.logEvent(FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY) {
                param(FirebaseAnalytics.Param.SCREEN_NAME, TAG)
            }
        }
        viewModelScope.launch {
            _uiState.update { it.copy(showGeneratingImageDialog = true) }
            val imageUri = _uiState.value.selectedImageUri ?: return@launch
            val prompt = _uiState.value.prompt
            // With no control-net record, the checkpoint falls back to 0, and module and model are
            // sent as null.
            val checkpointId = _uiState.value.controlNet?.checkpointId ?: 0
            val imageMask = storageHelper.encode(imageUri)
            val control = ControlNetRequest(
                inputImage = imageMask,
                module = _uiState.value.controlNet?.module,
                model = _uiState.value.controlNet?.model
            )
            val request = GenerateRequest(
                prompt = prompt,
                checkPointId = checkpointId,
                cn = control
            )
            generateService.textToImageControlNetAsync(request).collect { response ->
                loadAd()
                // A blank id gets no polling; only the dialog flag is cleared.
                if (response.id.isBlank()) {
                    _uiState.update { it.copy(showGeneratingImageDialog = false) }
                } else {
                    loadAd()
                    _uiState.update { it.copy(generatedResponse = response) }
                    // Polling reads the response back from state, so this update must come before
                    // the call.
                    startPollingForResult(openGeneratedImage)
                }
            }
        }
    }

    private fun startPollingForResult(openGeneratedImage: (String) -> Unit) {
        viewModelScope.launch {
            // The !! depends on generatedResponse having been set just before this coroutine was
            // launched.
            val generatedResponse = _uiState.value.generatedResponse!!
            generateService.getGeneratedStatus(generatedResponse.id)
                .onCompletion {
                    _uiState.update { state ->
                        state.copy(
                            generatedResponse = null,
                            generatedStatus = null
                        )
                    }
                }
                .collectLatest { status ->
                    if (status.done) {
                        _uiState.update { it.copy(downloadingImage = true) }
                        // Only the first generation's image is saved, and the returned path string
                        // goes straight to openGeneratedImage.
                        val image = storageHelper.saveFileFromUrl(status.generations[0].img!!)
                        openGeneratedImage(image)
                        _uiState.update { it.copy(showGeneratingImageDialog = false, downloadingImage = false) }
                    }
                    // A done status is still stored here, after the download and after the dialog
                    // flags are cleared.
                    _uiState.update { state ->
                        state.copy(generatedStatus = status)
                    }
                }
            // Polling that ends without a done status, as on a failed check, closes the dialog too.
            _uiState.update { it.copy(showGeneratingImageDialog = false) }
        }
    }

    companion object {
        /**
         * The fully qualified class name, used as the screen name in both analytics events.
         */
        val TAG: String = ControlNetViewModel::class.java.name
    }
}

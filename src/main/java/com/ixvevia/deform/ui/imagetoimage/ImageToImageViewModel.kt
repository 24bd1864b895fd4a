/*
 * Holds the state of an image-to-image generation screen and runs a generation from request to
 * saved results. Setter methods copy user choices (image, prompt, strength, batch count,
 * checkpoint) into one immutable state held in a StateFlow, and two of them recompute whether
 * generating is allowed. generate encodes the chosen image, sends the request, then hands the
 * returned job id to startPollingForResult, which tracks status until done, saves every output and
 * passes them to a callback. A subscription flag read from DataStore is mirrored into the state
 * and decides whether a rewarded ad is kept and shown.
 */
package com.ixvevia.deform.ui.imagetoimage

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvevia.deform.data.source.CheckpointRepository
import com.ixvevia.deform.helper.AdMobHelper
import com.ixvevia.deform.helper.DataStoreManager
import com.ixvevia.deform.helper.StorageHelper
import com.ixvevia.deform.network.GenerateRequestImageToImage
import com.ixvevia.deform.service.GenerateService
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ImageToImageViewModel @Inject constructor(
    checkpointRepository: CheckpointRepository,
    private val storageHelper: StorageHelper,
    private val generateService: GenerateService,
    private val adMobHelper: AdMobHelper,
    private val analytics: FirebaseAnalytics,
    dataStoreManager: DataStoreManager
) : ViewModel() {
    /**
     * Starts null and is set only by loadAd, which first runs after a generate response arrives,
     * so the first generate call shows no ad.
     */
    private var rewardedAd: RewardedAd? = null
    private val _checkpoints = checkpointRepository.getAllCheckpoint()
    /**
     * Keeps the repository flow active for five seconds after the last collector leaves, and gives
     * an empty list until the first value arrives.
     */
    val checkPoints = _checkpoints.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = listOf()
    )

    private val _uiState = MutableStateFlow(ImageToImageState())
    val uiState: StateFlow<ImageToImageState> = _uiState.asStateFlow()

    init {
        // Logs one screen-view event each time this ViewModel is created, with TAG as the screen
        // name.
        Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, TAG)
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, this)
        }

        viewModelScope.launch {
            // collectLatest mirrors each subscription value into the state; turning the
            // subscription on also drops any ad already loaded, so it cannot be shown later.
            dataStoreManager.subscriptionState.collectLatest { isSubscribe ->
                _uiState.update { currentState ->
                    currentState.copy(
                        isSubscriptionEnable = isSubscribe
                    )
                }
                if (isSubscribe) {
                    rewardedAd = null
                }
            }
        }
    }

    fun selectedImage(uri: Uri?) {
        // A null uri, such as a cancelled picker, leaves the state untouched.
        uri?.let {
            _uiState.update { currentState ->
                currentState.copy(
                    selectedImageUri = uri,
                    enableGenerateButton = !_uiState.value.prompt.isBlank()
                )
            }
        }
    }

    fun setStrength(strength: Float) {
        _uiState.update { currentState ->
            currentState.copy(
                strength = strength
            )
        }
    }

    private fun loadAd() {
        adMobHelper.loadRewardedAd{
            // Subscribers get no ad.
            if (!_uiState.value.isSubscriptionEnable) rewardedAd = it
        }
    }

    fun updateBatchCount(count: Int) {
        _uiState.update { currentState ->
            currentState.copy(
                selectedBatchCount = count
            )
        }
    }

    /**
     * The ad, if loaded, is shown without waiting, and the generation request below starts
     * whatever the user does with the ad.
     */
    fun generate(activity: Activity, openGeneratedImage:(String) -> Unit) {
        // The listener logs a virtual-currency event only when the user earns the reward.
        rewardedAd?.show(activity) {
            Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, TAG)
                analytics.logEvent(FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY, this)
            }
        }
        viewModelScope.launch {
            // Without an image nothing is sent and the dialog stays closed.
            if (_uiState.value.selectedImageUri == null) {
                return@launch
            }
            val request = GenerateRequestImageToImage(
                initImage = storageHelper.encode(_uiState.value.selectedImageUri!!),
                prompt = _uiState.value.prompt,
                checkPointId = _uiState.value.selectedCheckpoint,
                strength = _uiState.value.strength,
                batchSize = _uiState.value.selectedBatchCount
            )
            // The dialog opens only after the image is encoded and the request built.
            _uiState.update { it.copy(showGeneratingImageDialog = true) }
            generateService.imageToImageAsync(request).collect {
                // Each response preloads the next ad for a later generate call.
                loadAd()
                // A blank id means the request gave no job to poll, so the dialog simply closes.
                if (it.id.isBlank()) {
                    _uiState.update { currentState ->
                        currentState.copy(
                            showGeneratingImageDialog = false
                        )
                    }
                } else {
                    // The response must be stored before polling starts, because
                    // startPollingForResult reads its id back from the state.
                    _uiState.update { currentState ->
                        currentState.copy(
                            generatedResponse = it
                        )
                    }
                    startPollingForResult(openGeneratedImage)
                }
            }
        }
    }

    private fun startPollingForResult(openGeneratedImage: (String) -> Unit) {
        viewModelScope.launch {
            // collectLatest drops work for an older status when a newer one arrives, so only the
            // latest status is handled.
            generateService.getGeneratedStatus(_uiState.value.generatedResponse!!.id)
                .collectLatest { state ->
                    _uiState.update {
                        it.copy(generatedStatus = state)
                    }
                    if (state.done) {
                        // Each generation is saved in its own async task, so downloads run in
                        // parallel; awaitAll keeps the results in the original order.
                        val deferredUrls =
                            state.generations.map { gen ->
                                async {
                                    storageHelper.saveFileFromUrl(gen.img!!)
                                }
                            }
                        // Two generations give a single string such as "a,b" for the callback.
                        val listResult = deferredUrls.awaitAll().joinToString(",")

                        openGeneratedImage(listResult)

                        // Reset state
                        _uiState.update {
                            it.copy(
                                showGeneratingImageDialog = false,
                                generatedResponse = null,
                                generatedStatus = null
                            )
                        }
                    }
                }
            // Polling that ends without a done status, as on a failed check, closes the dialog too.
            _uiState.update { it.copy(showGeneratingImageDialog = false) }
        }
    }

    fun updatePrompt(prompt: String) {
        _uiState.update { currentState ->
            currentState.copy(
                prompt = prompt,
                enableGenerateButton = prompt.isNotBlank() && _uiState.value.selectedImageUri != null
            )
        }
    }

    fun selectCheckpoint(checkpointId: Int) {
        _uiState.update { currentState ->
            currentState.copy(selectedCheckpoint = checkpointId)
        }
    }

    companion object {
        /**
         * The fully qualified class name, used as the screen name in analytics events.
         */
        val TAG: String = ImageToImageViewModel::class.java.name
    }
}

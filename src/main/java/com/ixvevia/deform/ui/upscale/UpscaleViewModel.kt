/*
 * Holds the upscale screen's state and runs the upscale request. Subscription status from the data
 * store feeds uiState for the ViewModel's whole life, and an active subscription drops any held
 * rewarded ad. The screen picks an image, may check its size, sets the scale factor, then calls
 * generate. generate shows a held ad, encodes the image, sends it with the factor, and saves and
 * opens each returned image. A new ad is loaded only after a result arrives, so the first generate
 * shows no ad.
 */
package com.ixvevia.deform.ui.upscale

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvevia.deform.helper.AdMobHelper
import com.ixvevia.deform.helper.DataStoreManager
import com.ixvevia.deform.helper.StorageHelper
import com.ixvevia.deform.network.UpscaleRequest
import com.ixvevia.deform.service.GenerateService
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class UpscaleViewModel @Inject constructor(
    private val storageHelper: StorageHelper,
    private val generateService: GenerateService,
    private val adMobHelper: AdMobHelper,
    dataStoreManager: DataStoreManager,
    private val analytics: FirebaseAnalytics
) : ViewModel() {

    companion object {
        val TAG = UpscaleViewModel::class.java.name
    }

    /**
     * Set only by loadAd's callback and read by generate; a subscription turning on clears it.
     */
    private var rewardedAd: RewardedAd? = null

    private val _uiState = MutableStateFlow(UpscaleImageState())
    val uiState = _uiState.asStateFlow()

    init {

        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "UpscaleScreen")
        }
        viewModelScope.launch {

            // collectLatest drops work for an older status when a newer one arrives; collection
            // ends with viewModelScope.
            dataStoreManager.subscriptionState.collectLatest { subscriptionStatus ->

                _uiState.update { state ->
                    state.copy(
                        isSubscriptionEnable = subscriptionStatus
                    )
                }

                if(subscriptionStatus){
                    rewardedAd = null
                }
            }
        }
    }

    // An image is rejected only when both its width and height exceed 1024
    fun checkIsImageResolutionValidForFurtherProcessing(uri: Uri): Boolean {

        val imageDetails = storageHelper.getImageWidthHeightDetails(uri)
        // Both map keys must be present or !! throws. Example: 2000x800 passes because the height,
        // 800, is within the limit.
        val isWidthValidToScale = imageDetails["WIDTH"]!! <= 1024
        return isWidthValidToScale || imageDetails["HEIGHT"]!! <= 1024
    }

    fun selectedImage(uri: Uri?) {
        // A null uri leaves the state as it was.
        uri?.let {
            _uiState.update { state ->
                state.copy(selectedImageUri = uri, enableGenerateButton = true)
            }
        }
    }

    private fun loadAd(){

        // The subscription check runs when the ad arrives, so a subscription that starts during
        // loading discards it.
        adMobHelper.loadRewardedAd {
            // Subscribers get no ad.
            if (!_uiState.value.isSubscriptionEnable) rewardedAd = it
        }
    }

    fun setUpScale(upScaleTo: Float) {
        _uiState.update {
            it.copy(upScaleTo = upScaleTo)
        }
    }

    /**
     * Only the error flag is cleared; the selected image and scale stay.
     */
    fun reset() {
        _uiState.update {
            it.copy(imageResolutionError = false)
        }
    }

    fun rejectImage() {
        _uiState.update {
            it.copy(imageResolutionError = true)
        }
    }

    fun generate(activity: Activity, openGeneratedImage: (uri: String) -> Unit) {

        // The ad is shown before the image check, and its reward callback only logs an event; the
        // upscale runs whether or not the ad is watched.
        rewardedAd?.show(activity) {
            analytics.logEvent(FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY) {
                param(FirebaseAnalytics.Param.SCREEN_NAME, TAG)
            }
        }

        viewModelScope.launch {
            // Without a selected image nothing runs, and the dialog is never shown.
            val imageUri = _uiState.value.selectedImageUri ?: return@launch
            _uiState.update {
                it.copy(showGeneratingImageDialog = true)
            }

            val base64 = storageHelper.encode(imageUri, false)

            // toInt truncates, so a factor of 2.5 is sent as 2.
            generateService
                .upscaleSingleImage(UpscaleRequest(base64, _uiState.value.upScaleTo.toInt()))
                .collect { base64String ->
                    loadAd()
                    // Runs once per emitted string; each result is saved, then its path is passed
                    // to the caller.
                    val imagePath = storageHelper.saveBase64Image(base64String)
                    openGeneratedImage(imagePath)
                }

            // Reached only after the flow completes; if encoding, the request or saving throws,
            // the dialog flag stays true.
            _uiState.update {
                it.copy(showGeneratingImageDialog = false)
            }
        }
    }

}

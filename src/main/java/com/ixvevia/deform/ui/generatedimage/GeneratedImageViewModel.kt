/*
 * Builds the generated-image screen state from a comma-separated list of image names passed in
 * through the saved state. At construction it resolves each name to a file through the storage
 * helper, runs the detector on each file, and publishes the resulting file/flag pairs in a state
 * flow. saveImage later reads that state, copies out only the files whose flag is false, and then
 * logs an analytics event.
 */
package com.ixvevia.deform.ui.generatedimage

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvevia.deform.helper.StorageHelper
import com.ixvevia.deform.service.NsfwDetector
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View model for the generated image screen
 */
class GeneratedImageViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val storageHelper: StorageHelper,
    private val firebaseAnalytics: FirebaseAnalytics,
    nsfwDetector: NsfwDetector
) : ViewModel() {

    /**
     * A missing key makes construction throw IllegalStateException, so this screen must be opened
     * with this argument.
     */
    private val generatedImage = savedStateHandle.get<String>("generatedImage")
        ?: error("Required value was null.")

    private val _uiState = MutableStateFlow(GeneratedImageState())
    val uiState: StateFlow<GeneratedImageState> = _uiState.asStateFlow()

    init {
        // For example, "a.png,b.png" gives two names, then two files and two pairs, kept in the
        // same order.
        val listOfGeneratedImageName = generatedImage.split(",")
        val listOfGenerateImageFile = listOfGeneratedImageName.map { storageHelper.getImageFileFromName(it) }
        val nsfwImage = listOfGenerateImageFile.map {
            Pair(first = it, second = nsfwDetector.detect(it))
        }


        _uiState.update { it.copy(generatedImage = nsfwImage) }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "GeneratedScreen")
        }
    }

    fun saveImage() {
        viewModelScope.launch {
            uiState.value.generatedImage.forEach {
                // Files that the detector flagged true are skipped and never saved.
                if (!it.second) {
                    storageHelper.saveToExternalStorage(it.first)
                }
            }
            firebaseAnalytics.logEvent("Save") {
                param(FirebaseAnalytics.Param.CONTENT, uiState.value.prompt)
            }
        }
    }

    companion object {
        val TAG: String = GeneratedImageViewModel::class.java.name
    }
}

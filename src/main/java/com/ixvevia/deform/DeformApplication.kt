/*
 * Application startup that registers a global Sandwich response operator built with this
 * Application, then asks Firebase Model Downloader for the "nsfw-detector" model, using any local
 * copy while an update downloads in the background, and logs the model on success.
 */
package com.ixvevia.deform

import android.app.Application
import android.util.Log
import com.ixvevia.deform.exception.GlobalResponseOperator
import com.google.firebase.ml.modeldownloader.CustomModelDownloadConditions
import com.google.firebase.ml.modeldownloader.DownloadType
import com.google.firebase.ml.modeldownloader.FirebaseModelDownloader
import com.skydoves.sandwich.SandwichInitializer
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class DeformApplication : Hilt_DeformApplication() {
    override fun onCreate() {
        super.onCreate()
        SandwichInitializer.sandwichOperators.add(GlobalResponseOperator<Any>(this))

        // No conditions are set on the builder, so the download does not wait for Wi-Fi or
        // charging.
        CustomModelDownloadConditions.Builder()
            .build()
            .run {
                FirebaseModelDownloader.getInstance()
                    .getModel("nsfw-detector", DownloadType.LOCAL_MODEL_UPDATE_IN_BACKGROUND, this)
                    .addOnCompleteListener {
                        if (it.isSuccessful) {
                            Log.d("Deform", "onCreate: ${it.result}")
                        }
                    }
            }
    }
}

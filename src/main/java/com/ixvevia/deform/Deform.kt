/*
 * Launch activity that starts the mobile ads SDK, sets up Firebase Remote Config with bundled XML
 * defaults, fetches and activates remote values in the background, and then shows the DeformApp
 * composable.
 */
package com.ixvevia.deform

import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.google.android.gms.ads.MobileAds
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class Deform : Hilt_Deform() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MobileAds.initialize(this) {}

        Firebase.remoteConfig.also { remoteConfig ->
            remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
                // 60 * 60 = 3600 seconds, so fetches within the same hour reuse cached values.
                minimumFetchIntervalInSeconds = 60 * 60
            })

            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

            remoteConfig.fetchAndActivate()
                .addOnCompleteListener {
                    // Failures are not logged; the defaults or earlier activated values stay in
                    // use.
                    if (it.isSuccessful) {
                        Log.d("Deform", "onCreate: ${it.result}")
                    }
                }
        }

        setContent {
            DeformApp()
        }
    }
}

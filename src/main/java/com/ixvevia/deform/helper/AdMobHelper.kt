/*
 * Loads a rewarded ad using the ad unit ID from string resources and passes it to the caller's
 * callback. Loading is skipped unless no subscription is recorded and the remote config flag "ads"
 * is true. Failures are only logged, so the callback may never run.
 */
package com.ixvevia.deform.helper

import android.content.Context
import android.util.Log
import com.ixvevia.deform.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class AdMobHelper(
    val context: Context,
    private val dataStoreManager: DataStoreManager,
    private val config: FirebaseRemoteConfig
) {
    fun loadRewardedAd(onAdLoaded: (RewardedAd) -> Unit) {
        // syncData is a one-time snapshot, so subscription changes made after DataStoreManager was
        // built are not seen here; a missing key counts as unsubscribed.
        val shouldDisplayAds = !(dataStoreManager.syncData[PreferencesKeys.IS_SUBSCRIPTION_ENABLE] == true) && config.getBoolean(
            "ads"
        )

        if (shouldDisplayAds) {
            val adRequest = AdRequest.Builder().build()

            RewardedAd.load(
                context,
                context.getString(R.string.generate_reward),
                adRequest,
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d(TAG, adError.toString())
                    }

                    override fun onAdLoaded(ad: RewardedAd) {
                        Log.d(TAG, "Ad was loaded.")
                        onAdLoaded(ad)
                    }
                }
            )
        }
    }

    companion object {
        val TAG = AdMobHelper::class.java.name
    }
}

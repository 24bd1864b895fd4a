// Stand-in for Google Mobile Ads (not rebuilt here): no ad network, so no ad ever loads.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** Never instantiated: every load fails with "no fill". */
public abstract class RewardedAd {
    private static final int ERROR_CODE_NO_FILL = 3;

    private RewardedAd() {}

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(
                new LoadAdError(ERROR_CODE_NO_FILL, "No fill: there is no ad network here.")));
    }

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}

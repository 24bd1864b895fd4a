// Stand-in for Google Mobile Ads (not rebuilt here): no ad network, so no ad ever loads.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}

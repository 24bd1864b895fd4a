// Stand-in for Google Play Billing (not rebuilt here): answers unpaid; only test code can report a purchase.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult billingResult);
}

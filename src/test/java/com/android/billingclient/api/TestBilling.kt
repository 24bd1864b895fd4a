// Test support for the Google Play Billing stand-in (stubs/android): lets a test report a purchase.
package com.android.billingclient.api

/** Reports a PURCHASED [productId] to the listener set last, as a finished billing flow would. */
fun reportPurchase(productId: String) {
    val listener = checkNotNull(BillingClient.Builder.lastListener) { "No PurchasesUpdatedListener set" }
    listener.onPurchasesUpdated(
        BillingResult(BillingClient.BillingResponseCode.OK, ""),
        listOf(Purchase(productId, Purchase.PurchaseState.PURCHASED))
    )
}

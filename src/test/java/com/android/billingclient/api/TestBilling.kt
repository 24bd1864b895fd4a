// Test support for the Google Play Billing stand-in (stubs/android): lets a test report a purchase.
package com.android.billingclient.api

/** Reports a PURCHASED [productId] to the listener set last on [builder], as a finished flow would. */
fun reportPurchase(builder: BillingClient.Builder, productId: String) {
    val listener = checkNotNull(builder.listener) { "No PurchasesUpdatedListener set on the builder" }
    listener.onPurchasesUpdated(
        BillingResult(BillingClient.BillingResponseCode.OK, ""),
        listOf(Purchase(productId, Purchase.PurchaseState.PURCHASED))
    )
}

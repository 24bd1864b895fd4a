/*
 * Wraps the Play Billing client for subscriptions: init builds the client with a purchase listener
 * and starts connecting at once. Each connection attempt creates a one-count latch that is
 * released when setup succeeds, and the suspending queries wait on it through checkBillingClient
 * before fetching product details or owned subscriptions. Purchases reaching the listener in the
 * PURCHASED state set the subscription flag in DataStoreManager, while subscribe launches the
 * purchase flow from an Activity.
 */
package com.ixvevia.deform.service

import android.app.Activity
import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.ixvevia.deform.helper.DataStoreManager
import com.ixvevia.deform.ui.billing.BillingViewModel

import java.util.concurrent.CountDownLatch

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BillingService @Inject constructor(
    billingClientBuilder: BillingClient.Builder, private val dataStoreManager: DataStoreManager
) {
    val billingClient: BillingClient

    private var billingCallback: BillingCallback? = null

    /**
     * Replaced on every startBillingConnection call; init calls that method, so the latch exists
     * before any suspend method reads it.
     */
    lateinit var latch: CountDownLatch

    interface BillingCallback {
        fun completed()
    }

    init {
        // Only an OK response is examined, and only PURCHASED items set the flag, so PENDING
        // purchases and other response codes leave it unchanged.
        billingClient = billingClientBuilder.setListener { billingResult, list ->
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    if (list != null) {
                        for (purchase in list) {
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                dataStoreManager.setSubscriptionActive(true)
                            }
                            Log.d(BillingViewModel.TAG, "Purchase: $purchase")
                        }
                    }
                }

                else -> {}
            }
        }.enablePendingPurchases().build()
        startBillingConnection()
    }

    private fun startBillingConnection() {
        // Count of one: waiters block until this attempt's setup reports OK.
        latch = CountDownLatch(1)

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                // Retries with the same listener without creating a new latch, so the retry's
                // success counts down whichever latch is current.
                billingClient.startConnection(this)
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only an OK setup counts the latch down; any other result leaves it closed.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "onBillingSetupFinished: ")
                    latch.countDown()
                }
            }
        })
    }

    // Waits for the billing client to be connected, reconnecting it when it is disconnected or closed.
    private suspend fun checkBillingClient() {
        // latch.await blocks its thread, so the wait runs on the IO dispatcher instead of the
        // caller's thread.
        if (billingClient.connectionState == BillingClient.ConnectionState.CONNECTING) {
            withContext(Dispatchers.IO) {
                latch.await()
            }
        }

        // Checked again after any wait, so a client that dropped or closed gets a new connection
        // and latch before the query proceeds.
        if (billingClient.connectionState == BillingClient.ConnectionState.DISCONNECTED || billingClient.connectionState == BillingClient.ConnectionState.CLOSED) {
            startBillingConnection()
            withContext(Dispatchers.IO) {
                latch.await()
            }
        }
    }

    suspend fun processPurchases(): ProductDetailsResult {
        checkBillingClient()
        val productList = mutableListOf<QueryProductDetailsParams.Product>()

        // Two subscription products are requested in one query; their ids must match the products
        // configured for the app in the Play Console.
        val weekly = QueryProductDetailsParams.Product.newBuilder().setProductId("1ver_weekly_sub")
            .setProductType(BillingClient.ProductType.SUBS).build()
        productList.add(weekly)

        val monthly = QueryProductDetailsParams.Product.newBuilder().setProductId("1ver_monthly_base")
            .setProductType(BillingClient.ProductType.SUBS).build()
        productList.add(monthly)

        val params = QueryProductDetailsParams.newBuilder()
        params.setProductList(productList)

        // queryProductDetails is the suspending KTX extension; its result carries the billing
        // response plus a details list that may be null.
        val productDetailsResult = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(params.build())
        }
        Log.d(BillingViewModel.TAG, "processPurchases: $productDetailsResult")
        return productDetailsResult
    }

    fun subscribe(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String,
        billingCallback: BillingCallback
    ) {
        // Only the latest callback is kept; each call overwrites the previous one.
        this.billingCallback = billingCallback
        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        // Only the launch result is checked here; the purchase outcome arrives later through the
        // listener set in init.
        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.d(BillingViewModel.TAG, "subscribe: ${billingResult.debugMessage}")
        }
    }

    /**
     * Asks for subscription purchases only, after the same connection check as processPurchases.
     */
    suspend fun purchases(): PurchasesResult {
        checkBillingClient()
        return billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                .build()
        ).also {
            Log.d(TAG, "purchases: $it")
        }
    }

    companion object {
        val TAG: String = BillingService::class.java.name
    }
}

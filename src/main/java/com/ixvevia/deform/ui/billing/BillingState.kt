/*
 * Holds the product details query result and the selected product, both null until loaded.
 */
package com.ixvevia.deform.ui.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult

data class BillingState(
    val productDetailsResult: ProductDetailsResult? = null,
    val selectedProductDetail: ProductDetails? = null
)

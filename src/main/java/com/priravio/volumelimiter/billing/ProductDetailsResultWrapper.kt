/*
 * Pairs a billing response with its product details list, which may be null.
 */
package com.priravio.volumelimiter.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

data class ProductDetailsResultWrapper(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?
)

/*
 * Pairs a billing response with its purchase list, which may be null.
 */
package com.priravio.volumelimiter.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

data class PurchasesResultWrapper(
    val billingResult: BillingResult,
    val purchasesList: List<Purchase>?
)

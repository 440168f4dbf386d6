/*
 * Supplies the three suspend billing operations that GeneralBillingClient declares, by calling the
 * billing library's coroutine extension functions on the client passed in. Each query result is
 * copied into the app's own wrapper types, so callers work with those wrappers rather than the
 * library's result classes.
 */
package com.priravio.volumelimiter.billing

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.priravio.volumelimiter.DispatcherProvider
import com.priravio.volumelimiter.analytics.ErrorLogger

/**
 * Billing client backed by the billing library's Kotlin extensions.
 */
class CustomBillingClient(
    appContext: Context,
    dispatchers: DispatcherProvider,
    errorLogger: ErrorLogger,
) : GeneralBillingClient(appContext, dispatchers, errorLogger) {

    /**
     * Suspends until the library reports the acknowledgement outcome, then returns that
     * BillingResult unchanged.
     */
    override suspend fun acknowledgePurchase(
        client: BillingClient,
        params: AcknowledgePurchaseParams,
    ): BillingResult {
        return client.acknowledgePurchase(params)
    }

    override suspend fun queryProductDetails(
        client: BillingClient,
        params: QueryProductDetailsParams
    ): ProductDetailsResultWrapper {
        // Copies the result's response and product list into the app's wrapper; the list can be
        // null.
        return with(client.queryProductDetails(params)) {
            ProductDetailsResultWrapper(billingResult, productDetailsList)
        }
    }

    override suspend fun queryPurchasesAsync(
        client: BillingClient,
        params: QueryPurchasesParams
    ): PurchasesResultWrapper {
        // Same copying for purchases; a null purchase list is passed through as null.
        return with(client.queryPurchasesAsync(params)) {
            PurchasesResultWrapper(billingResult, purchasesList)
        }
    }
}

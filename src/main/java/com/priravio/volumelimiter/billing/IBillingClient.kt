/*
 * Declares the billing operations over the Play Billing library: connecting, querying product
 * details, listing purchased products and launching a purchase. Results come back in the wrapper
 * types or as a BillingResult. Later purchase changes reach the app through the listener set with
 * setOnPurchasedProductsChangedListener.
 */
package com.priravio.volumelimiter.billing

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.priravio.volumelimiter.product.ProductChanges
import com.priravio.volumelimiter.product.ProductId

interface IBillingClient {
    /**
     * The query and acknowledge calls take the BillingClient as an argument, while the
     * higher-level calls take only product ids or flags.
     */
    suspend fun acknowledgePurchase(client: BillingClient, params: AcknowledgePurchaseParams): BillingResult

    suspend fun connectToBillingService()

    suspend fun getProductDetails(id: ProductId): ProductDetailsResultWrapper

    suspend fun getPurchasedProducts(acknowledgePurchases: Boolean): List<ProductId>

    fun isConnectedToBillingService(): Boolean

    /**
     * Unlike the other billing calls, this one is not suspending and returns its BillingResult
     * directly.
     */
    fun launchPurchaseFlow(activity: Activity, productDetails: ProductDetails): BillingResult

    suspend fun queryProductDetails(client: BillingClient, params: QueryProductDetailsParams): ProductDetailsResultWrapper

    suspend fun queryPurchasesAsync(client: BillingClient, params: QueryPurchasesParams): PurchasesResultWrapper

    fun setOnPurchasedProductsChangedListener(listener: (ProductChanges) -> Unit)
}

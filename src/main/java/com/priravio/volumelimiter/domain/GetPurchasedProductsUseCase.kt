/*
 * Connects to billing, then returns the purchased product IDs that the billing client reports.
 */
package com.priravio.volumelimiter.domain

import com.priravio.volumelimiter.billing.IBillingClient
import com.priravio.volumelimiter.product.ProductId

class GetPurchasedProductsUseCase(
    private val connectToBillingService: ConnectToBillingServiceUseCase,
    private val billingClient: IBillingClient
) {
    suspend operator fun invoke(forceParseObject: Boolean): List<ProductId>? {
        return if (connectToBillingService()) {
            billingClient.getPurchasedProducts(forceParseObject)
        } else {
            // Null, not an empty list, signals that connecting failed.
            null
        }
    }
}

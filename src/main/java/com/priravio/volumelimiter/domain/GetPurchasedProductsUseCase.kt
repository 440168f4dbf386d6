package com.priravio.volumelimiter.domain

import com.priravio.volumelimiter.billing.IBillingClient

class GetPurchasedProductsUseCase(
    private val connectToBillingService: ConnectToBillingServiceUseCase,
    private val billingClient: IBillingClient
) {
    /**
     * Null means the billing service could not be connected, which is different from an empty
     * purchase list.
     */
    suspend operator fun invoke(forceParseObject: Boolean): List<String>? {
        return if (connectToBillingService()) {
            billingClient.getPurchasedProducts(forceParseObject)
        } else {
            null
        }
    }
}

/*
 * Connects the billing client only when it is not already connected.
 */
package com.priravio.volumelimiter.domain

import com.priravio.volumelimiter.billing.IBillingClient

class ConnectToBillingServiceUseCase(
    private val billingClient: IBillingClient
) {

    suspend operator fun invoke(): Boolean {

        if (!billingClient.isConnectedToBillingService()) {
            billingClient.connectToBillingService()
        }

        // Checks the connection again, so a failed connect attempt returns false.
        return billingClient.isConnectedToBillingService()
    }
}

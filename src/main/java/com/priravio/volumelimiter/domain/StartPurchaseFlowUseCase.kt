/*
 * Starts a purchase for one product and reports the outcome as a billing response code. It
 * connects to the billing service, fetches the product's details, then launches the purchase flow
 * for the first returned product on the main dispatcher; failure paths return a response code.
 */
package com.priravio.volumelimiter.domain

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.priravio.volumelimiter.DispatcherProvider
import com.priravio.volumelimiter.billing.IBillingClient
import com.priravio.volumelimiter.billing.ProductDetailsResultWrapper
import com.priravio.volumelimiter.product.ProductId
import com.priravio.volumelimiter.util.Logger
import kotlinx.coroutines.withContext

class StartPurchaseFlowUseCase(
    val billingClient: IBillingClient,
    val connectToBillingService: ConnectToBillingServiceUseCase,
    val dispatchers: DispatcherProvider
) {
    suspend operator fun invoke(id: ProductId, activity: Activity): Int {
        // A failed connection stops here, before any product query, with SERVICE_DISCONNECTED.
        if (!connectToBillingService()) {
            return BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
        }

        val productDetailsWrapper: ProductDetailsResultWrapper = billingClient.getProductDetails(id)
        Logger.d("productDetails = $productDetailsWrapper")

        if (productDetailsWrapper.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Logger.i("Product details retrieved successfully!")
            // Only the first entry is used; a null or empty list gives ITEM_UNAVAILABLE.
            val firstProduct = productDetailsWrapper.productDetailsList?.firstOrNull()
            return if (firstProduct != null) {
                Logger.d("Product = $firstProduct. Launching purchase flow...")
                // Note: Any UI to launch the purchase flow e.g. Activity/Fragment must be passed to this API.
                withContext(dispatchers.main) {
                    // The launch's own response code is returned as the result.
                    billingClient.launchPurchaseFlow(activity, firstProduct).responseCode
                }
            } else {
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE
            }
        }
        // Reached only when the details query was not OK; that code is passed back unchanged.
        Logger.e("Error retrieving product details: ${productDetailsWrapper.billingResult.responseCode}")
        return productDetailsWrapper.billingResult.responseCode
    }
}

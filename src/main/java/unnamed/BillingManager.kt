/*
 * Connects to Play Billing and acknowledges the purchases the client reports. The client built at
 * construction passes each purchase update to acknowledgePurchases on this object's own IO scope.
 * That method returns early unless the result code is OK and the list is non-empty, then runs
 * acknowledgePurchase for each purchase in turn. acknowledgePurchase sorts a purchase's mapped
 * product IDs into acknowledged or pending lists and sends the acknowledge call through the
 * injected dispatchers' io context. The two query methods only wrap BillingQueries results in data
 * holders.
 */
package unnamed

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import unnamed.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.acknowledgePurchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillingManager(
    val appContext: Context,
    val scope: CoroutineDispatchers,
    val logger: AppLogger,
    val purchaseListener: PurchaseCallbacks
) {
    /**
     * Scope owned by this object for listener callbacks, so the listener returns at once and the
     * acknowledgement work runs here.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO)
    val connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected)

    lateinit var currentState: BillingState

    /**
     * Pending one-time purchases are enabled, so updates can carry PENDING purchases, which
     * acknowledgePurchase reports but does not acknowledge.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(appContext)
        .setListener(PurchasesUpdatedListener { result, purchases ->
            coroutineScope.launch {
                acknowledgePurchases(result, purchases)
            }
        })
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build()
        )
        .build()

    /**
     * Uses the client passed as an argument, not this class's own billingClient property;
     * queryPurchaseHistory does the same.
     */
    suspend fun queryProductDetails(
        billingClient: BillingClient,
        productDetailsParams: ProductDetailsParams
    ): ProductDetailsData {
        val result = BillingQueries.queryDetails(billingClient, productDetailsParams)
        return ProductDetailsData(result.details(), result.errors())
    }

    suspend fun queryPurchaseHistory(
        billingClient: BillingClient,
        purchaseHistoryParams: PurchaseHistoryParams
    ): PurchaseHistoryData {
        val procedure = BillingQueries.queryHistory(billingClient, purchaseHistoryParams)
        return PurchaseHistoryData(procedure.history(), procedure.result())
    }

    suspend fun acknowledgePurchase(
        purchase: Purchase
    ): AcknowledgeOutcome {
        val acknowledged = mutableListOf<ProductId>()
        val pending = mutableListOf<ProductId>()
        // Product IDs that ProductId.fromId cannot map are dropped, so a purchase of only unknown
        // products yields empty lists even when acknowledged.
        val productIds = purchase.products
            .mapNotNull { ProductId.fromId(it) }
        // Example: a PURCHASED, unacknowledged purchase whose two products both map puts both IDs
        // in acknowledged if the call returns OK. An already acknowledged purchase returns two
        // empty lists, and so do states other than PURCHASED and PENDING.
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                if (purchase.isAcknowledged) {
                    logger.d("Purchase was already acknowledged")
                } else {
                    val billingResult = withContext(scope.io) {
                        billingClient.acknowledgePurchase(
                            AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                        )
                    }
                    val responseCode = billingResult.responseCode
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        logger.d("Purchase acknowledged successfully")
                        acknowledged.addAll(productIds)
                    } else {
                        AppLogger.error(logger, "Acknowledgment failed: $responseCode")
                    }
                }
            }
            Purchase.PurchaseState.PENDING -> {
                pending.addAll(productIds)
            }
            else -> {
            }
        }
        return AcknowledgeOutcome(acknowledged, pending)
    }

    suspend fun acknowledgePurchases(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ): AcknowledgeOutcome {
        var acknowledgeOutcome = AcknowledgeOutcome.EMPTY
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return acknowledgeOutcome
        }
        if (purchases.isNullOrEmpty()) {
            return acknowledgeOutcome
        }
        // only the outcome of the last purchase is returned
        for (purchase in purchases) {
            acknowledgeOutcome = acknowledgePurchase(purchase)
        }
        return acknowledgeOutcome
    }
}

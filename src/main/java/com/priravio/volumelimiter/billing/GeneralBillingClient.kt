/*
 * Wraps the Play Billing library's BillingClient for one-time in-app products, turning its
 * callbacks into suspend functions that run on the IO dispatcher. connectToBillingService opens
 * the connection and records progress in _billingConnectionState, which
 * isConnectedToBillingService reads. Purchases arrive in two ways: from purchasesUpdatedListener
 * after a purchase flow, or from getPurchasedProducts on request. Both pass through
 * handlePurchaseResponse and handlePurchase, which acknowledge unacknowledged purchases and build
 * ProductChanges. Only the listener path hands those changes to the callback registered with
 * setOnPurchasedProductsChangedListener.
 */
package com.priravio.volumelimiter.billing

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.priravio.volumelimiter.DispatcherProvider
import com.priravio.volumelimiter.analytics.ErrorLogger
import com.priravio.volumelimiter.product.ProductChanges
import com.priravio.volumelimiter.product.ProductId
import com.priravio.volumelimiter.util.Logger

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Abstract base that owns one BillingClient, built from appContext when the object is constructed.
 */
abstract class GeneralBillingClient(appContext: Context, val dispatchers: DispatcherProvider, val errorLogger: ErrorLogger) :
	IBillingClient {

	/**
	 * Null until setOnPurchasedProductsChangedListener is called; while null, changes from
	 * purchase updates are computed but not delivered.
	 */
	private var onPurchasedProductsChangedListener: ((ProductChanges) -> Unit)? = null
	/**
	 * Lets the non-suspending PurchasesUpdatedListener callback run suspending work, since
	 * acknowledging a purchase suspends.
	 */
	val coroutineScope = CoroutineScope(dispatchers.io)

	/**
	 * Starts Disconnected, and only connectToBillingService and its connection callbacks change
	 * it.
	 */
	val _billingConnectionState = MutableStateFlow(BillingConnectionState.Disconnected)

	/**
	 * Listener for purchase updates which happen when, for example, the user purchases an in-app product while
	 * the app is running.
	 */
	val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
		Logger.d("Purchase Updated. billingResult = $billingResult")
		coroutineScope.launch {
			val changes = handlePurchaseResponse(billingResult, purchases)
			// Runs on the IO scope, so the registered callback is not called on the main thread.
			onPurchasedProductsChangedListener?.invoke(changes)
		}
	}

	/**
	 * This and purchasesUpdatedListener are declared above billingClient because property
	 * initializers run top to bottom; if either moved below it, billingClient would be built with
	 * a null value.
	 */
	val pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()

	/**
	 * Instantiate a new [BillingClient] instance.
	 */
	val billingClient: BillingClient = BillingClient.newBuilder(appContext)
		.setListener(purchasesUpdatedListener)
		.enablePendingPurchases(pendingPurchasesParams)
		.build()

	/**
	 * Acknowledge a purchase.
	 *
	 * @param purchase Purchase to be handled
	 */
	suspend fun acknowledgePurchase(purchase: Purchase): BillingResult {
		return withContext(dispatchers.io) {
			val params = AcknowledgePurchaseParams.newBuilder()
				.setPurchaseToken(purchase.purchaseToken)
				.build()

			// Calls the two-argument acknowledgePurchase overload rather than this method; the
			// parameter lists differ.
			acknowledgePurchase(billingClient, params)
		}
	}

	override suspend fun connectToBillingService() = withContext(dispatchers.io) {
		Logger.d("connectToBillingService")

		// An already-ready client skips startConnection and only marks the state as Connected.
		if (billingClient.isReady) {
			_billingConnectionState.value = BillingConnectionState.Connected
			return@withContext
		}

		Logger.d("connectToBillingService - !ready")
		_billingConnectionState.value = BillingConnectionState.Connecting
		// Bridges the callback-based startConnection to this suspend function; it is completed in
		// onBillingSetupFinished and awaited below.
		val deferred = CompletableDeferred<BillingResult>()
		billingClient.startConnection(object : BillingClientStateListener {
			// Only updates the state and never completes the deferred, so await keeps waiting for
			// onBillingSetupFinished.
			override fun onBillingServiceDisconnected() {
				_billingConnectionState.value = BillingConnectionState.Disconnected
				Logger.e("onBillingServiceDisconnected")
			}

			override fun onBillingSetupFinished(billingResult: BillingResult) {
				if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
					_billingConnectionState.value = BillingConnectionState.Connected
					Logger.d("onBillingSetupFinished: billing client is ready!")
				} else {
					_billingConnectionState.value = BillingConnectionState.Disconnected
				}
				// Completed for both OK and failing results, so the await returns in either case.
				deferred.complete(billingResult)
			}
		})
		val result = deferred.await()

		if (result.responseCode != BillingClient.BillingResponseCode.OK) {
			_billingConnectionState.value = BillingConnectionState.Disconnected
		}
	}

	/**
	 * Builds a flow request for exactly one product.
	 */
	fun getBillingFlowParams(details: ProductDetails): BillingFlowParams {
		val detailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
			.setProductDetails(details)
			.build()

		val params = BillingFlowParams.newBuilder()
			.setProductDetailsParamsList(listOf(detailsParams))
			.build()

		return params
	}

	override suspend fun getProductDetails(id: ProductId): ProductDetailsResultWrapper {
		return withContext(dispatchers.io) {
			val params = getQueryProductDetailsParams(id.productId)
			queryProductDetails(billingClient, params)
		}
	}

	/**
	 * For example, a PURCHASED purchase with products "a" and "b", where ProductId.from("b")
	 * returns null, adds only a's ID; purchases in any other state add nothing.
	 */
	override suspend fun getPurchasedProducts(acknowledgePurchases: Boolean): List<ProductId> {
		val purchasedProducts = mutableListOf<ProductId>()
		withContext(dispatchers.io) {
			val params = QueryPurchasesParams.newBuilder()
				.setProductType(BillingClient.ProductType.INAPP)
				.build()

			val purchasesResult = queryPurchasesAsync(billingClient, params)
			// The ProductChanges returned here is discarded; the call is made for its
			// acknowledgement side effect.
			if (acknowledgePurchases) {
				handlePurchaseResponse(purchasesResult.billingResult, purchasesResult.purchasesList)
			}
			// A null purchases list is treated as empty.
			for (purchase in purchasesResult.purchasesList ?: emptyList()) {
				if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
					for (product in purchase.products) {
						Logger.d("User has purchased: $product")
						ProductId.from(product)?.let {
							purchasedProducts.add(it)
						}
					}
				}
			}
		}
		return purchasedProducts
	}

	/**
	 * Queries a single product as INAPP, the same type getPurchasedProducts queries.
	 */
	fun getQueryProductDetailsParams(productId: String): QueryProductDetailsParams {
		val product = QueryProductDetailsParams.Product.newBuilder()
			.setProductId(productId)
			.setProductType(BillingClient.ProductType.INAPP)
			.build()

		val queryProductDetailsParams =
			QueryProductDetailsParams.newBuilder()
				.setProductList(listOf(product))
				.build()

		return queryProductDetailsParams
	}

	/**
	 * Handle a newly verified purchase.
	 *
	 * @param purchase The [Purchase] to be handled.
	 */
	suspend fun handlePurchase(purchase: Purchase): ProductChanges {
		Logger.d("handlePurchase! $purchase")
		val newPurchases = mutableListOf<ProductId>()
		val canceledPurchases = mutableListOf<ProductId>()
		val purchaseIds = ProductId.from(purchase.products)

		when (purchase.purchaseState) {
			Purchase.PurchaseState.PURCHASED -> {
				Logger.d("Purchase was successful (PurchaseState.PURCHASED)")
				// An already-acknowledged purchase leaves newPurchases empty, so it is not
				// reported again.
				if (purchase.isAcknowledged) {
					errorLogger.log("Purchase was already acknowledged")
				} else {
					// Purchased products are only reported once the acknowledgement succeeds.
					val acknowledgeResult = acknowledgePurchase(purchase)
					if (acknowledgeResult.responseCode == BillingClient.BillingResponseCode.OK) {
						errorLogger.log("Purchase acknowledged successfully")
						newPurchases.addAll(purchaseIds)
					} else {
						errorLogger.forceLog("Acknowledgment failed: ${acknowledgeResult.responseCode}")
					}
				}
			}

			// IDs of a PENDING purchase go into the canceled list. Any other state yields empty
			// changes.
			Purchase.PurchaseState.PENDING -> {
				Logger.d("Purchase was revoked (PurchaseState.PENDING)")
				canceledPurchases.addAll(purchaseIds)
			}
		}

		return ProductChanges(newPurchases, canceledPurchases)
	}

	suspend fun handlePurchaseResponse(result: BillingResult, purchaseList: List<Purchase>?): ProductChanges {
		var changes = ProductChanges.empty
		// A non-OK response, or a null or empty list, returns ProductChanges.empty.
		if (result.responseCode != BillingClient.BillingResponseCode.OK || purchaseList.isNullOrEmpty()) {
			Logger.e("Purchase unsuccessful. Code = ${result.responseCode}, purchases = $purchaseList")
		} else {
			Logger.d("handlePurchaseResponse - purchases = $purchaseList")
			for (purchase in purchaseList) {
				Logger.d("Purchase updated! $purchase")
				// Each purchase is handled and acknowledged, but changes is overwritten on each
				// pass. With two purchases, only the second one's ProductChanges is returned.
				changes = handlePurchase(purchase)
			}
		}
		return changes
	}

	/**
	 * Reads the tracked state, not billingClient.isReady, so it depends on connectToBillingService
	 * and its callbacks having run.
	 */
	override fun isConnectedToBillingService() =
		_billingConnectionState.value == BillingConnectionState.Connected

	override fun launchPurchaseFlow(activity: Activity, productDetails: ProductDetails): BillingResult {
		val billingFlowParams = getBillingFlowParams(productDetails)
		// The result only tells whether the flow could be shown; the purchase outcome arrives
		// later through purchasesUpdatedListener.
		val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
		Logger.d("Purchase Flow billingResult = $billingResult")
		return billingResult
	}

	override fun setOnPurchasedProductsChangedListener(listener: (ProductChanges) -> Unit) {
		// Replaces any earlier listener; only one is kept.
		onPurchasedProductsChangedListener = listener
	}
}

/*
 * Checks permission, queries purchases for a product on the IO dispatcher, then launches the
 * purchase flow on the main dispatcher for the first purchase found; each early exit returns its
 * own integer code.
 */
package unnamed

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TileStarter(private val billingManager: BillingManager, private val permissionChecker: PermissionChecker2, private val logger: Logger) {
    suspend fun startTileService(productId: ProductId, activity: Activity) : Int {
        // A failed permission check returns -1 before any billing call is made.
        if (!permissionChecker.check()) return -1

        val purchasesResult = withContext(Dispatchers.IO) {
            billingManager.queryPurchases(productId)
        }

        if (purchasesResult.billingResult().responseCode != 0) {
            return purchasesResult.billingResult().responseCode
        }

        val p = purchasesResult.purchases()?.firstOrNull()

        if (p == null) {
            return 4
        }

        return withContext(Dispatchers.Main) {
            billingManager.launchPurchaseFlow(activity, p)
        }
    }
}

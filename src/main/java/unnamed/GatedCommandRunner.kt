/*
 * Queries purchases on the IO dispatcher when the permission check passes, and yields null
 * otherwise.
 */
package unnamed

import kotlinx.coroutines.withContext

class GatedCommandRunner(private val permissionChecker: PermissionChecker2,
                         private val billingManager: BillingManager) {
    /**
     * The permission is checked on the caller's dispatcher before any switch.
     */
    suspend fun runIfAllowed() = if (permissionChecker.isAllowed()) {
        billingManager.run {
            withContext(dispatchers.io) {
                queryPurchases()
            }
        }
    } else {
        null
    }
}

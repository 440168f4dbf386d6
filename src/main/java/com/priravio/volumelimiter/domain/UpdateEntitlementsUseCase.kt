/*
 * Reconciles product entitlements held in the registry. The no-argument invoke fetches purchased
 * products (null treated as empty), grants each owned one and revokes every other ProductId entry,
 * while the other invoke applies a given ProductChanges. Both go through enableProducts and
 * disableProducts, which call enableProduct or disableProduct per id and keep only ids whose state
 * actually changed. The returned ProductChanges therefore lists real transitions, not requested
 * ones.
 */
package com.priravio.volumelimiter.domain

import com.priravio.volumelimiter.product.ProductChanges
import com.priravio.volumelimiter.product.ProductId
import com.priravio.volumelimiter.product.ProductRegistry
import com.priravio.volumelimiter.util.Logger

class UpdateEntitlementsUseCase(
    private val getPurchasedProducts: GetPurchasedProductsUseCase,
    private val productRegistry: ProductRegistry,
) {
    /**
     * Enables all currently purchased products and disables every other known product.
     */
    suspend operator fun invoke(): ProductChanges =
        getPurchasedProducts(forceParseObject = true).orEmpty()
            .let { owned ->
                val missing: List<ProductId> = ProductId.entries.minus(owned.toSet())
                val newlyGranted: List<ProductId> = enableProducts(owned)
                val revokedProductIds: List<ProductId> = disableProducts(missing)

                ProductChanges(
                    added = newlyGranted,
                    revoked = revokedProductIds
                )
            }

    /**
     * Enables the added products and disables the revoked ones.
     */
    suspend operator fun invoke(changes: ProductChanges): ProductChanges {
        val newlyGranted: List<ProductId> = enableProducts(changes.added)
        val revokedProductIds: List<ProductId> = disableProducts(changes.revoked)

        return ProductChanges(
            added = newlyGranted,
            revoked = revokedProductIds
        )
    }

    suspend fun enableProducts(productsToEnable: List<ProductId>): List<ProductId> = buildList {
        for (id in productsToEnable) {
            // Ids already granted are dropped, so input [A, B] with A already granted returns [B].
            if (enableProduct(id)) add(id)
        }
    }

    suspend fun disableProducts(productsToDisable: List<ProductId>): List<ProductId> = buildList {
        for (id in productsToDisable) {
            if (disableProduct(id)) add(id)
        }
    }

    /**
     * @return false if already enabled.
     */
    suspend fun enableProduct(id: ProductId): Boolean {
        val product = productRegistry.get(id)

        Logger.d("enableProduct - is ${id.productId} granted? ${product.isGranted()}")
        // The result is true only when this call performed the grant.
        val wasEnabled = if (product.isGranted()) {
            false
        } else {
            Logger.d("enableProduct - Granting $id ...")
            product.grant()

            Logger.d("enableProduct - ${id.productId} granted: ${product.isGranted()}")
            true
        }

        return wasEnabled
    }

    /**
     * @return false if already disabled.
     */
    suspend fun disableProduct(id: ProductId): Boolean {
        val product = productRegistry.get(id)

        Logger.d("disableProduct - is ${id.productId} granted? ${product.isGranted()}")
        // The result is true only when this call performed the revoke; an id that is not granted
        // yields false and is left untouched.
        val wasDisabled = if (!product.isGranted()) {
            false
        } else {
            Logger.d("disableProduct - Disabling product $id")
            product.revoke()
            Logger.d("disableProduct - ${id.productId} granted: ${product.isGranted()}")
            true
        }

        return wasDisabled
    }
}

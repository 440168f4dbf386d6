package com.priravio.volumelimiter.product

import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.data.IUserPreferences

class TestProduct(
    private val userPreferences: IUserPreferences
) : IProduct {
    val productId: ProductId = ProductId.TEST

    override val descriptionResId: Int = R.string.test_product_1

    override suspend fun isGranted(): Boolean {
        return userPreferences.isTestProductAllowed()
    }

    override suspend fun grant() {
        userPreferences.writeTestProductAllowed(true)
    }

    override suspend fun revoke() {
        // Revoking touches only this flag, so no other stored setting changes.
        userPreferences.writeTestProductAllowed(false)
    }
}

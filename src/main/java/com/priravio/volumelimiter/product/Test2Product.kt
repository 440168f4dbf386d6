package com.priravio.volumelimiter.product

import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.data.IUserPreferences

class Test2Product(
    private val userPreferences: IUserPreferences
) : IProduct {
    val productId: ProductId = ProductId.TEST_2

    override val descriptionResId: Int = R.string.test_product_2

    override suspend fun isGranted(): Boolean {
        return userPreferences.isTest2ProductAllowed()
    }

    override suspend fun grant() {
        // Nothing else is written, so granting twice leaves the same state.
        userPreferences.writeTest2ProductAllowed(true)
    }

    override suspend fun revoke() {
        userPreferences.writeTest2ProductAllowed(false)
    }
}

package com.priravio.volumelimiter.product

import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.data.IUserPreferences

/**
 * Grants the ability to use a PIN.
 *
 * Like [LowerLimitsProduct], this is an [IProduct] backed by a user preference.
 */
class PinProduct(
    private val userPreferences: IUserPreferences,
) : IProduct {
    private val productId = ProductId.PIN
    override val descriptionResId = R.string.pin_unlock

    override suspend fun isGranted(): Boolean = userPreferences.isPinAllowed()

    /**
     * Unlike LowerLimitsProduct, granting only allows a PIN. Nothing here sets or enables one.
     */
    override suspend fun grant() {
        userPreferences.writePinAllowed(true)
    }

    override suspend fun revoke() {
        userPreferences.writePinAllowed(false)
    }
}

package com.priravio.volumelimiter.product

import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.data.IUserPreferences

/**
 * Grants the ability to use lower volume limits.
 *
 * Granting it also turns lower limits on ([IUserPreferences.writeLowerLimitsEnabled]); revoking it
 * turns them off.
 */
class LowerLimitsProduct(
    private val userPreferences: IUserPreferences,
) : IProduct {
    private val productId = ProductId.LOWER_LIMITS
    override val descriptionResId = R.string.lower_limits

    /**
     * Reflects only the allowed flag, not whether lower limits are currently enabled.
     */
    override suspend fun isGranted(): Boolean = userPreferences.isLowerLimitsAllowed()

    override suspend fun grant() {
        // These are two separate writes. If the second one fails, allowed and enabled are left out
        // of step.
        userPreferences.writeLowerLimitsAllowed(true)
        userPreferences.writeLowerLimitsEnabled(true)
    }

    override suspend fun revoke() {
        userPreferences.writeLowerLimitsAllowed(false)
        userPreferences.writeLowerLimitsEnabled(false)
    }
}

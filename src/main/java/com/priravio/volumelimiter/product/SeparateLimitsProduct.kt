/*
 * Ties the separate speaker limits entitlement to stored user preferences: isGranted reads only
 * the allowed flag, grant sets both the allowed and enabled flags, and revoke clears both and
 * resets the selected speaker.
 */
package com.priravio.volumelimiter.product

import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.model.DefaultSpeakers

class SeparateLimitsProduct(
    private val userPreferences: IUserPreferences
) : IProduct {
    val productId: ProductId = ProductId.SEPARATE_LIMITS

    override val descriptionResId: Int = R.string.separate_speaker_limits

    override suspend fun isGranted(): Boolean {
        return userPreferences.isSeparateLimitsAllowed()
    }

    override suspend fun grant() {
        userPreferences.writeSeparateLimitsAllowed(true)
        userPreferences.writeSeparateLimitsEnabled(true)
    }

    override suspend fun revoke() {
        userPreferences.writeSeparateLimitsAllowed(false)
        userPreferences.writeSeparateLimitsEnabled(false)
        // Resetting the speaker name keeps a speaker picked under separate limits from staying
        // selected once revoked.
        userPreferences.writeSelectedSpeakerName(DefaultSpeakers.INITIAL_VALUE)
    }
}

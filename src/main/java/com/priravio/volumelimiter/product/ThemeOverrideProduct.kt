package com.priravio.volumelimiter.product

import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.model.ThemeOverride

class ThemeOverrideProduct(
    private val userPreferences: IUserPreferences
) : IProduct {
    val productId: ProductId = ProductId.THEME_OVERRIDE
    override val descriptionResId: Int = R.string.theme_override

    override suspend fun isGranted(): Boolean {
        return userPreferences.isThemeOverrideAllowed()
    }

    override suspend fun grant() {
        userPreferences.writeThemeOverrideAllowed(true)

        // Turn a system-following preview choice into its fixed light or dark theme;
        // any other stored value is kept as it is.
        var override = userPreferences.getThemeOverride()
        when (override) {
            ThemeOverride.SYSTEM_TO_LIGHT -> override = ThemeOverride.LIGHT
            ThemeOverride.SYSTEM_TO_DARK -> override = ThemeOverride.DARK
            else -> {}
        }
        // The value is written back even when unchanged, so a stored DARK is written as DARK
        // again.
        userPreferences.writeThemeOverride(override)
    }

    override suspend fun revoke() {
        userPreferences.writeThemeOverrideAllowed(false)
        // Resetting to SYSTEM drops any fixed theme chosen while the feature was granted.
        userPreferences.writeThemeOverride(ThemeOverride.SYSTEM)
    }
}

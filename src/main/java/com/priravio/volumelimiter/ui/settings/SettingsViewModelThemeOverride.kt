/*
 * Saves the theme override that a user tried to buy, turning LIGHT into SYSTEM_TO_LIGHT and DARK
 * into SYSTEM_TO_DARK.
 */
package com.priravio.volumelimiter.ui.settings

import com.priravio.volumelimiter.model.ThemeOverride

suspend fun SettingsViewModel.saveThemeOverrideTheUserWasTryingToPurchase(themeOverride: ThemeOverride) {
    // Any other value is written unchanged.
    val themePurchase = when (themeOverride) {
        ThemeOverride.LIGHT -> ThemeOverride.SYSTEM_TO_LIGHT
        ThemeOverride.DARK -> ThemeOverride.SYSTEM_TO_DARK
        else -> themeOverride
    }
    userPreferences.writeThemeOverride(themePurchase)
}

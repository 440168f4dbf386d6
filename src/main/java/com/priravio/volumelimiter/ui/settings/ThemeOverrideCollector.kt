/*
 * Mirrors the stored theme override into SettingsViewModel's view state, folding the two
 * SYSTEM_TO_* values into SYSTEM before the copy.
 */
package com.priravio.volumelimiter.ui.settings

import com.priravio.volumelimiter.model.ThemeOverride
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class ThemeOverrideCollector (private val model: SettingsViewModel) : FlowCollector<ThemeOverride> {

    /**
     * Runs inside the IO coroutine started for readThemeOverrideFlow. update retries the copy if
     * another collector changed the state in the meantime.
     */
    override suspend fun emit(themeOverride:ThemeOverride): Unit {

        // Stored values may be SYSTEM_TO_* variants written by
        // saveThemeOverrideTheUserWasTryingToPurchase; view state never holds them.
        model._viewState.update { state ->
            state.copy(
                // SYSTEM_TO_* overrides are shown as SYSTEM
                themeOverride = when (themeOverride) {
                    ThemeOverride.SYSTEM_TO_DARK, ThemeOverride.SYSTEM_TO_LIGHT -> ThemeOverride.SYSTEM
                    else -> themeOverride
                }
            )
        }
    }
}

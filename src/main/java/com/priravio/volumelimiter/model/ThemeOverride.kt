/*
 * Maps the stored theme number to a choice and its label. Three entries share the system label, so
 * a label alone can't tell them apart.
 */
package com.priravio.volumelimiter.model

import androidx.annotation.StringRes
import com.priravio.volumelimiter.R

/**
 * The app's theme. SYSTEM_TO_LIGHT and SYSTEM_TO_DARK keep the system theme while the user is
 * buying the light or dark one; the purchase turns them into LIGHT or DARK.
 */
enum class ThemeOverride(val value: Int, @param:StringRes val stringRes: Int) {
    SYSTEM(0, R.string.theme_system),
    LIGHT(1, R.string.theme_light),
    DARK(2, R.string.theme_dark),
    SYSTEM_TO_LIGHT(3, R.string.theme_system),
    SYSTEM_TO_DARK(4, R.string.theme_system);

    companion object {
        /**
         * An unknown stored number, such as 5, gives null.
         */
        fun from(value: Int): ThemeOverride? = entries.firstOrNull { it.value == value }
    }
}

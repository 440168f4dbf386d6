/*
 * Pairs a theme override option with whether it is enabled.
 */
package com.priravio.volumelimiter.model

data class ThemeOverrideState(
    val themeOverride: ThemeOverride,
    val isEnabled: Boolean,
)

package com.priravio.volumelimiter.data

import com.priravio.volumelimiter.model.DEFAULT_THEME_OVERRIDE
import com.priravio.volumelimiter.model.ThemeOverride

/**
 * Pure transformation that converts a raw stored override [value] to a domain [ThemeOverride].
 * A value for which [ThemeOverride.from] gives null falls back to [DEFAULT_THEME_OVERRIDE].
 */
internal fun themeOverrideOf(value: Int): ThemeOverride = ThemeOverride.from(value) ?: DEFAULT_THEME_OVERRIDE

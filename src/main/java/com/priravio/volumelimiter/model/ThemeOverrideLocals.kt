/*
 * Compose local for the app theme, defaulting to SYSTEM when nothing provides one.
 */
@file:JvmName("ThemeOverrideKt")

package com.priravio.volumelimiter.model

import androidx.compose.runtime.compositionLocalOf

val DEFAULT_THEME_OVERRIDE = ThemeOverride.SYSTEM
val LocalAppTheme = compositionLocalOf { DEFAULT_THEME_OVERRIDE }

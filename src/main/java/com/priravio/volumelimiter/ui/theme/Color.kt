/*
 * Holds the app's colors as plain top-level values, so each one takes effect only where other code
 * reads it by name. Every literal starts with FF, which makes all of them fully opaque.
 */
package com.priravio.volumelimiter.ui.theme

import androidx.compose.ui.graphics.Color

// Compose color constants for the light and dark schemes, as 0xAARRGGBB literals.
val md_theme_light_primary = Color(0xFF376A20)
val md_theme_light_secondary = Color(0xFF55624C)
val md_theme_light_tertiary = Color(0xFF386667)
val md_theme_light_onPrimary = Color(0xFFFFFFFF)
val md_theme_light_onSecondary = Color(0xFFFFFFFF)
val md_theme_light_onTertiary = Color(0xFFFFFFFF)
val md_theme_light_error = Color(0xFFB00020)

/**
 * Material 3 color schemes have no warning slot, so callers read this constant directly and
 * must pick the light or dark one themselves.
 */
val md_theme_light_warning = Color(0xFFFFAB00)

/**
 * Each dark color pairs by role with a light one above. Keep the two sets in step so switching
 * themes swaps like for like.
 */
val md_theme_dark_primary = Color(0xFF9CD67E)
val md_theme_dark_secondary = Color(0xFFBCCBB0)
val md_theme_dark_tertiary = Color(0xFFA0CFD0)
val md_theme_dark_onPrimary = Color(0xFF0F3900)
val md_theme_dark_onSecondary = Color(0xFF273421)
val md_theme_dark_onTertiary = Color(0xFF003738)
val md_theme_dark_error = Color(0xFFCF2233)
val md_theme_dark_warning = Color(0xFFE6A400)

/**
 * Seed is a separate literal. Changing it does not change any scheme color above.
 */
val seed = Color(0xFF376A21)

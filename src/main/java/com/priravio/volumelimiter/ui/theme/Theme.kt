/*
 * Chooses the Material color scheme for the app and wraps the given content in MaterialTheme with
 * it. The in-app theme override from LocalAppTheme decides between dark and light. With
 * dynamicColor on Android 12 or later, the wallpaper-based scheme is used; otherwise the fixed
 * schemes below are used. Outside previews, it also colors the status bar with the scheme's
 * primary color and sets the status bar icon style.
 */
package com.priravio.volumelimiter.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.priravio.volumelimiter.model.LocalAppTheme
import com.priravio.volumelimiter.model.ThemeOverride

/**
 * Fixed dark palette used when dynamic color is off or unavailable; roles not passed here keep the
 * Material defaults.
 */
private val DarkColorScheme =
    darkColorScheme(
        primary = md_theme_dark_primary,
        onPrimary = md_theme_dark_onPrimary,
        secondary = md_theme_dark_secondary,
        onSecondary = md_theme_dark_onSecondary,
        tertiary = md_theme_dark_tertiary,
        onTertiary = md_theme_dark_onTertiary,
    )

private val LightColorScheme =
    lightColorScheme(
        primary = md_theme_light_primary,
        onPrimary = md_theme_light_onPrimary,
        secondary = md_theme_light_secondary,
        onSecondary = md_theme_light_onSecondary,
        tertiary = md_theme_light_tertiary,
        onTertiary = md_theme_light_onTertiary,
    )

@Composable
fun VolumeLimiter2Theme(
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit,
) {
    // The in-app override wins over the device setting; SYSTEM, and the SYSTEM_TO_* choices that
    // wait for a purchase, follow the device's dark mode.
    val darkTheme = when (LocalAppTheme.current) {
        ThemeOverride.LIGHT -> false
        ThemeOverride.DARK -> true
        ThemeOverride.SYSTEM, ThemeOverride.SYSTEM_TO_LIGHT, ThemeOverride.SYSTEM_TO_DARK -> isSystemInDarkTheme()
    }

    // Example: dynamicColor true on API 31 with a DARK override gives dynamicDarkColorScheme,
    // while API 30 falls through to DarkColorScheme.
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    val view = LocalView.current
    // isInEditMode is true in layout previews, where there is no Activity window to change.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the bar follows theme changes.
        SideEffect {
            // The cast requires the view's context to be an Activity and throws otherwise.
            val window = (view.context as Activity).window
            window.statusBarColor = colorScheme.primary.toArgb()
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkTheme
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography,
        content = content,
    )
}

/*
 * Lists the Main screen's warnings with their icons and picks each warning's colour. The choice
 * depends on two things: whether the app theme is dark and whether the warning reports a problem
 * or makes a request.
 */
package com.priravio.volumelimiter.model

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.priravio.volumelimiter.ui.theme.md_theme_dark_error
import com.priravio.volumelimiter.ui.theme.md_theme_dark_warning
import com.priravio.volumelimiter.ui.theme.md_theme_light_error
import com.priravio.volumelimiter.ui.theme.md_theme_light_warning

/**
 * The Main screen's warnings, each with its icon; the view state keys them by ordinal.
 */
enum class DialogType(val icon: ImageVector) {
    NOTIFICATION_PERMISSION(Icons.Default.Notifications),
    BATTERY_OPTIMIZATION(Icons.Default.Warning),
    REQUEST_FEEDBACK(Icons.Default.ThumbUp),
    NEGATIVE_FEEDBACK_FOLLOW_UP(Icons.Default.Email),
    REQUEST_REVIEW(Icons.Default.Star);

    companion object {
        /**
         * Problems that stop limiting from working get the error colour, requests the warning one.
         */
        @Composable
        fun getColor(type: DialogType): Color {
            // An explicit LIGHT or DARK choice wins; SYSTEM and both SYSTEM_TO_ entries follow the
            // system's dark-mode setting, which is read during composition.
            val dark = when (LocalAppTheme.current) {
                ThemeOverride.LIGHT -> false
                ThemeOverride.DARK -> true
                else -> isSystemInDarkTheme()
            }
            // Only the two permission-type warnings get error colours. Feedback, follow-up and
            // review fall into the else branch, so a newly added entry also gets the warning
            // colour.
            return when (type) {
                NOTIFICATION_PERMISSION, BATTERY_OPTIMIZATION -> if (dark) md_theme_dark_error else md_theme_light_error
                else -> if (dark) md_theme_dark_warning else md_theme_light_warning
            }
        }
    }
}

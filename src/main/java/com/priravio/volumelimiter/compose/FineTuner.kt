/*
 * Wraps an icon in an IconButton. When enabled is false the button is drawn disabled and ignores
 * taps, and contentDescription is the text that accessibility services read.
 */
package com.priravio.volumelimiter.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * An icon button that moves a limit by one step.
 */
@Composable
fun FineTuner(onClick: () -> Unit, enabled: Boolean, icon: ImageVector, contentDescription: String) {
    IconButton(onClick = onClick, enabled = enabled) {
        Icon(icon, contentDescription = contentDescription)
    }
}

package com.priravio.volumelimiter.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Draws an empty box over the full available size, covering the content beneath it.
 */
@Composable
fun PreventInput(modifier: Modifier = Modifier) {
    // An empty full-size box that covers the content beneath it
    Box(modifier.fillMaxSize())
}

package com.priravio.volumelimiter.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Draws an empty box over the full available size, covering the content beneath it and taking
 * every touch, so none reaches that content.
 */
@Composable
fun PreventInput(modifier: Modifier = Modifier) {
    // An empty full-size box that covers the content beneath it and consumes every pointer event
    Box(modifier.fillMaxSize().pointerInput(Unit) {
        awaitPointerEventScope {
            while (true) awaitPointerEvent().changes.forEach { it.consume() }
        }
    })
}

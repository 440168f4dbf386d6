/*
 * Fixed dp spacing values that layouts read directly by name.
 */
package com.priravio.volumelimiter.ui.theme

import androidx.compose.ui.unit.dp

/**
 * halfBorderPadding is half of borderPadding: 8 dp against 16 dp.
 */
val borderPadding = 16.dp
val halfBorderPadding = 8.dp

/*
 * Composable function object holding the same six route values as its siblings: navigation
 * callbacks, message callback, modifier, preview flag and model. Each invocation passes them
 * unchanged, in constructor order, to MainRouteLambda8.
 */
package com.priravio.volumelimiter.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class MainRouteLambda3(
    private val onNavigateToSettings: () -> Unit,
    private val onNavigateToFeedback: () -> Unit,
    private val onShowMessage: (Int) -> Unit,
    private val modifier: Modifier,
    private val previewMode: Boolean,
    private val model: MainViewModel,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    MainRouteLambda8(
        onNavigateToSettings,
        onNavigateToFeedback,
        onShowMessage,
        modifier,
        previewMode,
        model,
    )
  }
}

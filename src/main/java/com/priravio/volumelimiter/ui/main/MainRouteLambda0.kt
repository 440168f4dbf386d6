/*
 * Bundles the main route's two navigation callbacks, message callback, modifier, preview flag and
 * MainViewModel into a composable function object. Each invocation forwards all six values,
 * unchanged and in constructor order, to MainRouteRestartLambda0.
 */
package com.priravio.volumelimiter.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class MainRouteLambda0(
    private val onNavigateToSettings: () -> Unit,
    private val onNavigateToFeedback: () -> Unit,
    private val onShowMessage: (Int) -> Unit,
    private val modifier: Modifier,
    private val previewMode: Boolean,
    private val model: MainViewModel,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    MainRouteRestartLambda0(
        onNavigateToSettings,
        onNavigateToFeedback,
        onShowMessage,
        modifier,
        previewMode,
        model,
    )
  }
}

/*
 * Composable function object holding the permission state, view state, event callback and
 * modifier. On each invocation it passes all four, in that order, to MainScreenLambda30. The
 * values are fixed at construction, so a new state needs a new instance.
 */
package com.priravio.volumelimiter.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.permissions.PermissionState

class MainScreenLambda10(
    private val permissionState: PermissionState,
    private val viewState: MainViewModel.ViewState,
    private val onEvent: (MainViewModel.ViewEvent) -> Unit,
    private val modifier: Modifier,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    MainScreenLambda30(
        permissionState,
        viewState,
        onEvent,
        modifier,
    )
  }
}

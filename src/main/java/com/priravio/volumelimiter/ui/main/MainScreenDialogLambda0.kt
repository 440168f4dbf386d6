/*
 * No-argument callback that, when run, hands the captured permission state and onSelect callback
 * to invokeLambda1Lambda0.
 */
package com.priravio.volumelimiter.ui.main

import com.google.accompanist.permissions.PermissionState

class MainScreenDialogLambda0(
    private val permissionState: PermissionState,
    private val onSelect: (Int) -> Unit,
) : () -> Unit {
  override fun invoke() {
    invokeLambda1Lambda0(permissionState, onSelect)
  }
}

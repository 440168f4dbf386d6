/*
 * No-argument callback that calls MainScreenLambda26Lambda17Lambda16Lambda15 with the captured
 * onSelect.
 */
package com.priravio.volumelimiter.ui.main

class MainScreenLambda8(
    private val onSelect: (Int) -> Unit,
) : () -> Unit {
  override fun invoke() {
    MainScreenLambda26Lambda17Lambda16Lambda15(onSelect)
  }
}

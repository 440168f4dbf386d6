/*
 * Integer callback that forwards each value it receives, after the captured onSelect and
 * viewState, to MainScreenLambda26Lambda17Lambda14Lambda13.
 */
package com.priravio.volumelimiter.ui.main

class MainScreenLambda7(
    private val onSelect: (Int) -> Unit,
    private val viewState: MainViewModel.ViewState,
) : (Int) -> Unit {
  override fun invoke(it: Int) {
    MainScreenLambda26Lambda17Lambda14Lambda13(onSelect, viewState, it)
  }
}

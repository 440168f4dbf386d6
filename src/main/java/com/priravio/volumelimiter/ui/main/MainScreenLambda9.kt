/*
 * Takes a LazyListScope, as lazy list content blocks do, and passes it, after the captured view
 * state and onSelect, to MainScreenLambda26Lambda25Lambda24.
 */
package com.priravio.volumelimiter.ui.main

import androidx.compose.foundation.lazy.LazyListScope

class MainScreenLambda9(
    private val viewState: MainViewModel.ViewState,
    private val onSelect: (Int) -> Unit,
) : (LazyListScope) -> Unit {
  override fun invoke(it: LazyListScope) {
    MainScreenLambda26Lambda25Lambda24(viewState, onSelect, it)
  }
}

/*
 * Composable row content for the main screen's button, showing one label chosen from the view
 * state: the stop string while the service is active, otherwise the start string.
 */
package com.priravio.volumelimiter.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.priravio.volumelimiter.R

class MainScreenButtonText(
    private val viewState: MainViewModel.ViewState,
) : @Composable (RowScope) -> Unit {
  @Composable
  override fun invoke(rowScope: RowScope) {
    Text(
        text =
            stringResource(
                when {
                    // The label depends on the viewState captured at construction, so a changed
                    // state needs a new instance before the text switches.
                    viewState.isServiceActive -> R.string.stop
                    else -> R.string.start
                }),
    )
  }
}

/*
 * Copies each emitted Boolean into the view state's showInvalidGuestModeWarning field; the other
 * fields keep their current values.
 */
package com.priravio.volumelimiter.ui.settings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SettingsViewModelCollector13 (private val model: SettingsViewModel) : FlowCollector<Boolean> {

    override suspend fun emit(value:Boolean): Unit {

        model._viewState.update { state ->
            state.copy(showInvalidGuestModeWarning = value)
        }
    }
}

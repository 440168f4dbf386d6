/*
 * Sets showAutoStartOption in the view state to the inverse of each emitted Boolean, so true hides
 * the option.
 */
package com.priravio.volumelimiter.ui.settings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SettingsViewModelCollector11 (private val model: SettingsViewModel) : FlowCollector<Boolean> {

    override suspend fun emit(value:Boolean): Unit {

        model._viewState.update { state ->
            state.copy(showAutoStartOption = !value)
        }
    }
}

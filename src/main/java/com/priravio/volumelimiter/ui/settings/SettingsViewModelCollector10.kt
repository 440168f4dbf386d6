/*
 * Copies each emitted Boolean into the view state's notificationListenerServiceEnabled field and
 * leaves the other fields as they were.
 */
package com.priravio.volumelimiter.ui.settings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SettingsViewModelCollector10 (private val model: SettingsViewModel) : FlowCollector<Boolean> {

    override suspend fun emit(value:Boolean): Unit {

        // update re-runs the copy if the state changed concurrently.
        model._viewState.update { state ->
            state.copy(notificationListenerServiceEnabled = value)
        }
    }
}

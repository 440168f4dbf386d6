/*
 * Writes each battery saver level read from preferences into SettingsViewModel's view state. The
 * view model's init starts it on the IO dispatcher.
 */
package com.priravio.volumelimiter.ui.settings

import com.priravio.volumelimiter.model.BatterySaverLevel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class BatterySaverLevelCollector (private val model: SettingsViewModel) : FlowCollector<BatterySaverLevel> {

    override suspend fun emit(level:BatterySaverLevel): Unit {

        // Each emitted level replaces the previous one; repeated levels are not filtered here.
        model._viewState.update { state -> state.copy(batterySaverLevel = level) }
    }
}

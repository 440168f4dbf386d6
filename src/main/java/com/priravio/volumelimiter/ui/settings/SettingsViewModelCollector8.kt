package com.priravio.volumelimiter.ui.settings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SettingsViewModelCollector8 (private val model: SettingsViewModel) : FlowCollector<Boolean> {

    override suspend fun emit(value:Boolean): Unit {

        // value is whether the theme override is bought: false locks it, and the theme override
        // states are recomputed from the same value.
        model._viewState.update { state ->
            state.copy(
                isThemeOverrideLocked = !value,
                themeOverrideStates = model.getThemeOverrideStates(value)
            )
        }
    }
}

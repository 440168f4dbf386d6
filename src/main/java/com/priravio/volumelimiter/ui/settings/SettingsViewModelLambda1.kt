/*
 * Stores the initial fullscreen value in the view state, and SettingsViewModelLambda1 exposes this
 * as a (Boolean) -> Any? function bound to one model.
 */
package com.priravio.volumelimiter.ui.settings

import kotlinx.coroutines.flow.update

fun initLambda3(this_: SettingsViewModel, fullscreenInitialValue: Boolean, ) : Any? {

        this_._viewState .update { state -> state.copy(fullscreenInitialValue = fullscreenInitialValue) }
        return Unit;}

internal class SettingsViewModelLambda1 (private val model: SettingsViewModel) : (Boolean) ->Any? {

    override fun invoke(p1:Boolean): Any? {
        return initLambda3(model , p1);
    }
}

/*
 * Stores the initial auto-start value in the view state, and SettingsViewModelLambda3 exposes this
 * as a (Boolean) -> Any? function bound to one model.
 */
package com.priravio.volumelimiter.ui.settings

import kotlinx.coroutines.flow.update

internal fun initLambda7(this_: SettingsViewModel, autoStartInitialValue: Boolean, ) : Any? {

        this_._viewState .update { state -> state.copy(autoStartInitialValue = autoStartInitialValue) }
        return Unit;}

internal class SettingsViewModelLambda3 (private val model: SettingsViewModel) : (Boolean) ->Any? {

    override fun invoke(p1:Boolean): Any? {
        return initLambda7(model , p1);
    }
}

/*
 * Stores the initial skip-system-dialog value in the view state, and SettingsViewModelLambda2
 * exposes this as a (Boolean) -> Any? function bound to one model.
 */
package com.priravio.volumelimiter.ui.settings

import kotlinx.coroutines.flow.update

internal fun initLambda5(this_: SettingsViewModel, skipSystemDialogInitialValue: Boolean, ) : Any? {

        this_._viewState .update { state -> state.copy(skipSystemDialogInitialValue = skipSystemDialogInitialValue) }
        return Unit;}

internal class SettingsViewModelLambda2 (private val model: SettingsViewModel) : (Boolean) ->Any? {

    override fun invoke(p1:Boolean): Any? {
        return initLambda5(model , p1);
    }
}

/*
 * Builds a new default SettingsViewModel.ViewState each time it is invoked and returns it as Any?.
 */
package com.priravio.volumelimiter.ui.settings

internal fun initLambda8() : Any? {

        return SettingsViewModel.ViewState();}

internal class SettingsViewModelLambda4 : () ->Any? {

    override fun invoke(): Any? {
        return initLambda8();
    }
}

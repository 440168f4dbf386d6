/*
 * Applies the initial unlimited-usage flag to the view state: true shows the timer and hides ads,
 * and false does the reverse.
 */
package com.priravio.volumelimiter.ui.settings

import kotlinx.coroutines.flow.update

fun initLambda1(this_: SettingsViewModel, initialUnlimitedUsage: Boolean, ) : Any? {

        this_._viewState .update { state ->
            state.copy(
                showAds = !initialUnlimitedUsage,
                showTimer = initialUnlimitedUsage,
            )
        }
        // Returns Unit so the function fits the (Boolean) -> Any? function type.
        return Unit;}

internal class SettingsViewModelLambda0 (private val model: SettingsViewModel) : (Boolean) ->Any? {

    override fun invoke(p1:Boolean): Any? {
        return initLambda1(model , p1);
    }
}

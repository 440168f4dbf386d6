/*
 * Handles view-model side effects as a suspending callback that shows purchase changes through the
 * navigation controller's context.
 */
package com.priravio.volumelimiter.navigation

import androidx.navigation.NavHostController

import com.priravio.volumelimiter.ui.MainActivityViewModel

internal class AppNavHostPurchaseEffectHandler(private val navController: NavHostController) : suspend (MainActivityViewModel.SideEffect) -> Unit {
    override suspend operator fun invoke(sideEffect: MainActivityViewModel.SideEffect) {
        // Any other SideEffect type matches no branch and is ignored.
        when (sideEffect) {
            is MainActivityViewModel.SideEffect.ShowPurchaseChange ->
                showPurchaseChanges(navController.context, sideEffect.changes)
        }
    }
}

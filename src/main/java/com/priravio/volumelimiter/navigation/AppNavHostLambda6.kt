/*
 * Re-runs AppNavHost with the inputs captured at construction, adding the Composer and change
 * flags that arrive on each call in the (Composer, Int) shape Compose uses.
 */
package com.priravio.volumelimiter.navigation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

import com.priravio.volumelimiter.ui.MainActivityViewModel

private class AppNavHostLambda6(
    private val navController: NavHostController,
    private val startUpConfig: () -> Unit,
    private val modifier: Modifier,
    private val startDestination: String,
    private val mainActivityViewModel: MainActivityViewModel,
    private val updatedField: Int,
    private val startRestartGroup: Int
) : (Composer, Int) -> Unit {
    /**
     * updatedField and startRestartGroup pass through unchanged from construction.
     */
    override fun invoke(composer: Composer, changed: Int) {
        AppNavHost(navController, startUpConfig, modifier, startDestination, mainActivityViewModel, updatedField, startRestartGroup, composer, changed)
    }
}

/*
 * Navigation destination that logs its loading and renders the open source licenses screen with
 * the given modifier. It needs no controller, because no navigation callbacks are handed to that
 * screen here.
 */
package com.priravio.volumelimiter.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.priravio.volumelimiter.ui.opensourcelicenses.OpenSourceLicensesRoute
import com.priravio.volumelimiter.util.Logger

class OpenSourceLicensesDestination(
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        Logger.d("Loading Open Source Licenses Screen")
        OpenSourceLicensesRoute(modifier = modifier)
    }
}

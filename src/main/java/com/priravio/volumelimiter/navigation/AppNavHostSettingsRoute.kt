/*
 * Shows the settings screen with the shared stop-input flag, and sends each settings action to a
 * route-name navigate call or a message display.
 */
package com.priravio.volumelimiter.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.priravio.volumelimiter.ui.settings.SettingsRoute
import com.priravio.volumelimiter.util.Logger

@Composable
internal fun AppNavHostSettingsRoute(
    navController: NavHostController,
    modifier: Modifier,
    isStopInput: MutableState<Boolean>,
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
    Logger.d("Loading Settings Screen")
    // Positional arguments: isStopInput.value (read here, so this route recomposes on change),
    // callbacks for four routes, a message callback taking an id, then modifier.
    SettingsRoute(
        isStopInput.value,
        { navController.navigate(route = "Feedback") },
        { navController.navigate(route = "EnterNewPin") },
        { navController.navigate(route = "RemovePin") },
        { navController.navigate(route = "OpenSourceLicenses") },
        { id -> showMessage(navController.context, id) },
        modifier
    )
}

package com.priravio.volumelimiter.navigation

import android.widget.Toast
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.priravio.volumelimiter.ui.main.MainRoute
import com.priravio.volumelimiter.util.Logger

@Composable
internal fun AppNavHostMainRoute(
    navController: NavHostController,
    modifier: Modifier,
    isStopInput: MutableState<Boolean>,
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
    Logger.d("Loading Main Screen")
    // Arguments are positional: Settings and Feedback callbacks, a message callback passing
    // Toast.LENGTH_LONG, modifier, then isStopInput.value, whose read here recomposes this route on
    // change.
    MainRoute(
        { navController.navigate("Settings") },
        { navController.navigate("Feedback") },
        { message -> showMessage(navController.context, message, Toast.LENGTH_LONG) },
        modifier,
        isStopInput.value
    )
}

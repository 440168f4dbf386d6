/*
 * Hosts the screen for setting a new PIN and maps its three outcomes to navigation. Cancelling
 * pops the back stack, and a saved PIN shows a confirmation and then navigates up. Mismatched
 * entries only show a message, which leaves the screen open for another attempt.
 */
package com.priravio.volumelimiter.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.ui.pin.enter.EnterNewPinRoute
import com.priravio.volumelimiter.util.Logger

class EnterNewPinDestination(
    private val navController: NavHostController,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        Logger.d("Loading enter new PIN Screen")
        // Each callback is remembered against navController, so recomposition hands
        // EnterNewPinRoute the same instances.
        val onCancel: () -> Unit = remember(navController) { { navController.popBackStack() } }
        val onPinSaved: () -> Unit = remember(navController) {
            {
                showMessage(navController.context, R.string.pin_saved)
                // Uses navigateUp rather than popBackStack, after the message has been shown
                // through the controller's context.
                navController.navigateUp()
            }
        }
        val onPinsDoNotMatch: () -> Unit =
            remember(navController) { { showMessage(navController.context, R.string.pins_do_not_match) } }
        EnterNewPinRoute(
            onCancelled = onCancel,
            onPinSet = onPinSaved,
            onPinsDoNotMatch = onPinsDoNotMatch,
            modifier = modifier
        )
    }
}

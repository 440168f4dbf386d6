/*
 * Reuses the PIN unlock screen to remove the PIN. With removePinIfEnteredCorrectly set to true,
 * the route is asked to remove the PIN on a correct entry, and onPinAccepted pops the screen.
 * Cancelling also pops, and a wrong PIN shows a message without leaving.
 */
package com.priravio.volumelimiter.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.ui.pin.unlock.UnlockPinRoute
import com.priravio.volumelimiter.util.Logger

class RemoveExistingPinDestination(
    private val navController: NavHostController,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        Logger.d("Loading remove existing PIN entry Screen")
        // Unlike the check destination, nothing here touches a stop-input flag, so cancelling and
        // acceptance both simply pop.
        val onCancel: () -> Unit = remember(navController) { { navController.popBackStack() } }
        // Finding no PIN set does nothing here, so only cancel or a correct PIN leaves the
        // screen.
        val onNoPinNeeded = remember { {} }
        val onPinAccepted: () -> Unit = remember(navController) { { navController.popBackStack() } }
        // Keyed on navController only to reach its context for the message.
        val onIncorrectPin: () -> Unit =
            remember(navController) { { showMessage(navController.context, R.string.incorrect_pin_entered) } }
        UnlockPinRoute(
            onCancelled = onCancel,
            onNoPinNeeded = onNoPinNeeded,
            onCorrectPinEntered = onPinAccepted,
            onIncorrectPinEntered = onIncorrectPin,
            removePinIfEnteredCorrectly = true,
            modifier = modifier
        )
    }
}

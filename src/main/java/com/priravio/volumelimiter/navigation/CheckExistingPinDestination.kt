/*
 * Shows the PIN unlock screen as a navigation destination, telling it to keep the PIN even when it
 * is entered correctly. Passing the check, whether no PIN is set or the right PIN is entered,
 * resets the shared stopInputState flag to false and pops this screen off the back stack. A wrong
 * PIN only shows a message, so the screen stays open.
 */
package com.priravio.volumelimiter.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.ui.pin.unlock.UnlockPinRoute
import com.priravio.volumelimiter.util.Logger

/** Note: Passes [onPinEntryCancelled] from the caller straight to the PIN screen. */
class CheckExistingPinDestination(
    private val onPinEntryCancelled: () -> Unit,
    private val stopInputState: MutableState<Boolean>,
    private val navController: NavHostController,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        Logger.d("Loading check existing PIN entry Screen")
        // Remembering the lambda, keyed on stopInputState and navController, gives UnlockPinRoute
        // the same callback instance across recompositions until either key changes.
        val onNoPinNeeded: () -> Unit = remember(stopInputState, navController) {
            {
                // The caller owns this MutableState, and it is set to false before the pop, so the
                // flag is already reset as this screen leaves.
                stopInputState.value = false
                navController.popBackStack()
            }
        }
        // Same body as onNoPinNeeded, kept as its own remembered lambda.
        val onCorrectPinEntered: () -> Unit = remember(stopInputState, navController) {
            {
                stopInputState.value = false
                navController.popBackStack()
            }
        }
        // Keyed only on navController because it needs only that controller's context. No
        // navigation happens, so the user can try again.
        val onIncorrectPin: () -> Unit =
            remember(navController) { { showMessage(navController.context, R.string.incorrect_pin_entered) } }
        // Finding no PIN set and entering the correct PIN end the same way. Cancelling is left
        // entirely to the caller's callback.
        UnlockPinRoute(
            onCancelled = onPinEntryCancelled,
            onNoPinNeeded = onNoPinNeeded,
            onCorrectPinEntered = onCorrectPinEntered,
            onIncorrectPinEntered = onIncorrectPin,
            removePinIfEnteredCorrectly = false,
            modifier = modifier
        )
    }
}

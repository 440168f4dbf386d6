/*
 * Shows a PIN prompt that asks for a new PIN and then for it again, sending each entry and any
 * cancel to the view model as events. The route collects the view state and turns the view model's
 * one-off side effects into the caller's navigation callbacks, while the screen only draws
 * whatever state it is given.
 */
package com.priravio.volumelimiter.ui.pin.enter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.compose.PinEntry
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel

@Composable
fun EnterNewPinRoute(
    onCancelled: () -> Unit,
    onPinSet: () -> Unit,
    onPinsDoNotMatch: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: EnterNewPinViewModel = koinViewModel(),
) {
    val state = viewModel.viewState.collectAsStateWithLifecycle()
    // Keying on Unit starts collecting once when the route enters composition, so recompositions
    // do not subscribe again or repeat earlier effects.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collectLatest { sideEffect ->
            when (sideEffect) {
                EnterNewPinViewModel.SideEffect.Cancelled -> onCancelled()
                EnterNewPinViewModel.SideEffect.PinsMatch -> onPinSet()
                EnterNewPinViewModel.SideEffect.PinsDoNotMatch -> onPinsDoNotMatch()
            }
        }
    }
    // Reading state.value here makes the screen recompose, and its title update, whenever the view
    // model emits new state.
    EnterNewPinScreen(state.value, { viewModel.onEvent(it) }, modifier)
}

@Composable
fun EnterNewPinScreen(
    viewState: EnterNewPinViewModel.ViewState,
    onEvent: (EnterNewPinViewModel.ViewEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Ask for confirmation once the first PIN has been entered
    val title = if (viewState.firstPin.isNullOrEmpty()) {
        // Null and empty firstPin are treated alike, so this prompt stays until a non-empty first
        // PIN is stored.
        stringResource(R.string.enter_new_pin)
    } else {
        stringResource(R.string.re_enter_new_pin)
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The screen only forwards the entered value; whether the two PINs match is decided in the
        // view model and comes back as a side effect.
        PinEntry(
            title = title,
            onCancelled = {
                onEvent(EnterNewPinViewModel.ViewEvent.CancelClicked)
            },
            onEntered = {
                onEvent(EnterNewPinViewModel.ViewEvent.OkClicked(it))
            }
        )
    }
}

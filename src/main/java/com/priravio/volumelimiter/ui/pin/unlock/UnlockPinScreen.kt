/*
 * Shows a PIN prompt and turns the results of UnlockPinViewModel into navigation callbacks. The
 * route collects the view state, shows a loading screen until showPinEntry is true, then renders a
 * PinEntry whose OK and cancel actions go back to the view model as view events. One-shot side
 * effects from the view model are mapped to the caller's callbacks.
 */
package com.priravio.volumelimiter.ui.pin.unlock

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.compose.LoadingScreen
import com.priravio.volumelimiter.compose.PinEntry
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel

@Composable
fun UnlockPinRoute(
    onCancelled: () -> Unit,
    onNoPinNeeded: () -> Unit,
    onCorrectPinEntered: () -> Unit,
    onIncorrectPinEntered: () -> Unit,
    removePinIfEnteredCorrectly: Boolean,
    modifier: Modifier = Modifier,
    viewModel: UnlockPinViewModel = koinViewModel(),
) {
    val state by viewModel.viewState.collectAsStateWithLifecycle()

    // System back skips the view model and cancels directly.
    BackHandler { onCancelled() }

    // The Unit key starts collection once while this route is in composition, so side effects are
    // not collected twice.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collectLatest { sideEffect ->
            when (sideEffect) {
                UnlockPinViewModel.SideEffect.Cancelled -> onCancelled()
                UnlockPinViewModel.SideEffect.NoPinNeeded -> onNoPinNeeded()
                UnlockPinViewModel.SideEffect.CorrectPinEntered -> {
                    if (removePinIfEnteredCorrectly) {
                        // RemovePin is sent before onCorrectPinEntered so the view model gets it
                        // before the caller navigates away.
                        viewModel.onEvent(UnlockPinViewModel.ViewEvent.RemovePin)
                    }
                    onCorrectPinEntered()
                }

                UnlockPinViewModel.SideEffect.IncorrectPinEntered -> onIncorrectPinEntered()
            }
        }
    }

    if (!state.showPinEntry) {
        LoadingScreen()
    } else {
        UnlockPinScreen(
            viewState = state,
            onEvent = viewModel::onEvent,
            modifier = modifier,
        )
        (LocalContext.current as Activity).run {
            viewModel.onEvent(UnlockPinViewModel.ViewEvent.ReportFullyDrawn(this))
        }
    }
}

@Composable
fun UnlockPinScreen(
    viewState: UnlockPinViewModel.ViewState,
    onEvent: (UnlockPinViewModel.ViewEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Input is disabled while isInputBlocked is true.
        PinEntry(
            title = stringResource(R.string.enter_pin),
            enabled = !viewState.isInputBlocked,
            onCancelled = { onEvent(UnlockPinViewModel.ViewEvent.CancelClicked) },
            onEntered = { onEvent(UnlockPinViewModel.ViewEvent.OkClicked(it)) },
        )
    }
}

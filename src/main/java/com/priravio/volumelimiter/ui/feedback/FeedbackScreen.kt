/*
 * Shows a feedback form with a free-text field, an email field and a submit button, and wires it
 * to a view model. The route collects the view model's state and one-off side effects, and passes
 * the state to a stateless screen together with an event callback. The screen keeps its own copies
 * of both texts and reports each edit as an event. Submitting sends both current values at once.
 */
package com.priravio.volumelimiter.ui.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.priravio.volumelimiter.ui.feedback.FeedbackViewModel.SideEffect
import com.priravio.volumelimiter.ui.feedback.FeedbackViewModel.ViewEvent
import com.priravio.volumelimiter.ui.feedback.FeedbackViewModel.ViewEvent.EmailAddressUpdated
import com.priravio.volumelimiter.ui.feedback.FeedbackViewModel.ViewEvent.FeedbackUpdated
import com.priravio.volumelimiter.ui.feedback.FeedbackViewModel.ViewEvent.SubmitClicked
import com.priravio.volumelimiter.ui.feedback.FeedbackViewModel.ViewState
import com.priravio.volumelimiter.ui.theme.borderPadding
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel

@Composable
fun FeedbackRoute(
    onShowMessage: (Int) -> Unit,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: FeedbackViewModel = koinViewModel()
) {
    // Collected with lifecycle awareness, so state updates are only gathered while the lifecycle
    // is at least started; each new value recomposes the screen.
    val state = viewModel.viewState.collectAsStateWithLifecycle()
    // The Unit key starts this collector once when the route enters composition and cancels it
    // when the route leaves.
    LaunchedEffect(Unit) {
        // Message effects forward a string resource id to the host, and back-navigation effects
        // call the host's navigation callback.
        viewModel.sideEffect.collectLatest {
            when (it) {
                is SideEffect.ShowMessage -> onShowMessage(it.stringResId)
                is SideEffect.NavigateBack -> onNavigateBack()
            }
        }
    }
    FeedbackScreen(state = state.value, onEvent = { viewModel.onEvent(it) }, modifier = modifier)
}

@Composable
fun FeedbackScreen(
    state: ViewState,
    onEvent: (ViewEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The remembered copies take the state's values only on first composition, so later changes to
    // state.feedback or state.emailAddress do not refresh the fields.
    var feedback by remember { mutableStateOf(state.feedback) }
    var emailAddress by remember { mutableStateOf(state.emailAddress) }

    Column(
        verticalArrangement = Arrangement.spacedBy(borderPadding),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxSize()
            .padding(borderPadding)
            .verticalScroll(rememberScrollState())
    ) {
        // The local copy is updated before the event is sent, so the field shows each keystroke
        // even if the view model's state lags behind.
        TextField(
            value = feedback, onValueChange = {
                feedback = it
                onEvent(FeedbackUpdated(feedback))
            },
            modifier = Modifier
                .weight(3f)
                .fillMaxWidth(),
            label = { Text("Feedback") }
        )
        TextField(value = emailAddress,
            onValueChange = {
                emailAddress = it
                onEvent(EmailAddressUpdated(emailAddress))
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Email address") },
            singleLine = true
        )
        // Submit reads the locally held texts rather than the view model state, so it sends
        // exactly what the fields display.
        Button(
            onClick = { onEvent(SubmitClicked(feedback, emailAddress)) },
            modifier = Modifier.align(Alignment.End)
        ) {
            Text("Submit")
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}

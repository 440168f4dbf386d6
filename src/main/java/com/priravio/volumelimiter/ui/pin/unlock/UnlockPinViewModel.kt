/*
 * Drives a PIN unlock screen. On creation it checks whether a PIN is set, then either emits
 * NoPinNeeded or updates the state to show the entry field. An OK press compares the entry with
 * the stored PIN off the main thread and blocks input while it does. It reports the outcome as a
 * side effect. Screen state lives in one StateFlow that changes only through copy updates.
 */
package com.priravio.volumelimiter.ui.pin.unlock

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.priravio.volumelimiter.DispatcherProvider
import com.priravio.volumelimiter.analytics.EventLogger
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.domain.IsPinSetUseCase
import com.priravio.volumelimiter.domain.ReportFullyDrawnUseCase
import com.priravio.volumelimiter.ui.BaseMVIViewModel
import com.priravio.volumelimiter.ui.MVI
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class UnlockPinViewModel(
    private val isPinSet: IsPinSetUseCase,
    private val reportFullyDrawn: ReportFullyDrawnUseCase,
    private val userPreferences: IUserPreferences,
    private val analytics: EventLogger,
    private val dispatchers: DispatcherProvider,
) : BaseMVIViewModel<UnlockPinViewModel.ViewState, UnlockPinViewModel.ViewEvent, UnlockPinViewModel.SideEffect>() {

    /**
     * Both flags start false, so the entry field stays hidden until skipOrShowScreen finds that a
     * PIN is set.
     */
    private val _viewState = MutableStateFlow(ViewState(showPinEntry = false, isInputBlocked = false))
    override val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    init {
        // The PIN check starts on the io dispatcher as soon as the ViewModel is built, so no event
        // is needed to trigger it.
        viewModelScope.launch(dispatchers.io) { skipOrShowScreen() }
    }

    internal suspend fun skipOrShowScreen() {
        val shouldSkipThisScreen = !isPinSet()
        withContext(dispatchers.main) {
            if (shouldSkipThisScreen) {
                sendSideEffect(SideEffect.NoPinNeeded)
            } else {
                _viewState.update { it.copy(
                    showPinEntry = true,
                )}
            }
        }
    }

    override fun onEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.ReportFullyDrawn -> {
                reportFullyDrawn(activity = event.activity)
            }
            is ViewEvent.CancelClicked -> {
                sendSideEffect(SideEffect.Cancelled)
            }
            is ViewEvent.OkClicked -> {
                viewModelScope.launch(dispatchers.default) {
                    // Input is blocked before the comparison and unblocked only after the side
                    // effect is sent, so the UI can refuse a second OK press while a check is
                    // pending.
                    _viewState.update { it.copy(isInputBlocked = true) }
                    if (isPinEntryCorrect(pinEntry = event.pinEntry)) {
                        sendSideEffect(SideEffect.CorrectPinEntered)
                    } else {
                        // With 3000 ms, a wrong entry keeps isInputBlocked true for about three
                        // seconds before IncorrectPinEntered is sent.
                        delay(3000) // Wait before allowing them to try again
                        sendSideEffect(SideEffect.IncorrectPinEntered)
                    }
                    _viewState.update { it.copy(isInputBlocked = false) }
                }
            }
            ViewEvent.RemovePin -> removePin()
        }
    }

    /**
     * Logs the toggle at once, then overwrites the stored PIN on the io dispatcher without waiting
     * for the write to finish.
     */
    private fun removePin() {
        analytics.pinToggled(false)
        viewModelScope.launch(dispatchers.io) {
            userPreferences.writePin(pin = "")
        }
    }

    /**
     * Compares the stored PIN with the entry by plain string equality on the default dispatcher.
     */
    private suspend fun isPinEntryCorrect(pinEntry: String): Boolean {
        return withContext(dispatchers.default) {
            userPreferences.readPin() == pinEntry
        }
    }

    companion object {}

    data class ViewState(
        val showPinEntry: Boolean,
        val isInputBlocked: Boolean,
    )

    sealed interface ViewEvent {
        data class ReportFullyDrawn(val activity: Activity) : ViewEvent
        data class OkClicked(val pinEntry: String) : ViewEvent
        data object CancelClicked : ViewEvent
        data object RemovePin : ViewEvent
    }

    sealed interface SideEffect : MVI.SideEffect {
        data object CorrectPinEntered : SideEffect
        data object IncorrectPinEntered : SideEffect
        data object Cancelled : SideEffect
        data object NoPinNeeded : SideEffect
    }
}

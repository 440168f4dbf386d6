/*
 * Drives a two-step new-PIN screen: the first non-empty entry is held in the view state, and the
 * second triggers a comparison. A match logs the toggle, stores the PIN through the preferences on
 * the io dispatcher and then signals PinsMatch on main. A mismatch signals PinsDoNotMatch and
 * clears both entries so entry starts over. Cancel only emits a side effect.
 */
package com.priravio.volumelimiter.ui.pin.enter

import androidx.lifecycle.viewModelScope
import com.priravio.volumelimiter.DispatcherProvider
import com.priravio.volumelimiter.analytics.EventLogger
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.ui.BaseMVIViewModel
import com.priravio.volumelimiter.ui.MVI
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class EnterNewPinViewModel(
    private val userPreferences: IUserPreferences,
    private val analytics: EventLogger,
    private val dispatchers: DispatcherProvider
) : BaseMVIViewModel<EnterNewPinViewModel.ViewState, EnterNewPinViewModel.ViewEvent, EnterNewPinViewModel.SideEffect>() {

    data class ViewState(
        val firstPin: String?,
        val secondPin: String?
    )

    sealed interface ViewEvent {
        data class OkClicked(val pinEntry: String) : ViewEvent
        data object CancelClicked : ViewEvent
    }

    sealed interface SideEffect : MVI.SideEffect {
        data object Cancelled : SideEffect
        data object PinsDoNotMatch : SideEffect
        data object PinsMatch : SideEffect
    }

    private val _viewState = MutableStateFlow(ViewState(null, null))
    override val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    // The first non-empty entry is stored; the second one triggers the comparison
    override fun onEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.OkClicked -> {
                // Empty entries are ignored and leave the state unchanged.
                if (event.pinEntry.isNotEmpty()) {
                    if (isFirstPinEntered()) {
                        _viewState.update { old ->
                            old.copy(secondPin = event.pinEntry)
                        }
                        // Must run after the update so secondPin is already in the state, because
                        // comparePinEntries reads both PINs from viewState and throws if either is
                        // null.
                        comparePinEntries()
                    } else {
                        _viewState.update { old ->
                            old.copy(firstPin = event.pinEntry)
                        }
                    }
                }
            }
            is ViewEvent.CancelClicked -> sendSideEffect(SideEffect.Cancelled)
        }
    }

    fun comparePinEntries() {
        // Both values are captured before launching, so the coroutine compares this snapshot even
        // if the state changes meanwhile.
        val pinOne = _viewState.value.firstPin
        val pinTwo = _viewState.value.secondPin
        if (pinOne == null || pinTwo == null) throw IllegalStateException("comparePins was called with an empty PIN")

        viewModelScope.launch(dispatchers.io) {
            // For example, "1234" and "1234" take this branch, while "1234" and "1243" fall
            // through to the reset.
            if (pinOne == pinTwo) {
                analytics.pinToggled(true)
                encryptAndSavePin(pinOne)
                withContext(dispatchers.main) {
                    sendSideEffect(SideEffect.PinsMatch)
                }
            } else {
                // After the reset isFirstPinEntered returns false, so the next OK entry is stored
                // as firstPin again.
                withContext(dispatchers.main) {
                    sendSideEffect(SideEffect.PinsDoNotMatch)
                    _viewState.update { old ->
                        old.copy(firstPin = null, secondPin = null)
                    }
                }
            }
        }
    }

    /**
     * Only delegates to writePin and suspends until it returns.
     */
    suspend fun encryptAndSavePin(pin: String) {
        userPreferences.writePin(pin)
    }

    fun isFirstPinEntered(): Boolean {
        // A null or empty firstPin counts as not entered: null gives null, which becomes false.
        return _viewState.value.firstPin?.isNotEmpty() ?: false
    }
}

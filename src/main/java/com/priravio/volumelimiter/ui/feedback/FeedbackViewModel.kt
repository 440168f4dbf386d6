/*
 * Keeps the feedback screen's two text fields and turns a submit into a logged feedback report.
 * Edit events copy their text into the state flow. The first submit trims both inputs, stores them
 * with the version and device details as custom keys on the error logger, and forces a log entry.
 * It then shows a thank-you message and, a second later, sends a back navigation. A flag shared
 * across events makes every later submit do nothing.
 */
package com.priravio.volumelimiter.ui.feedback

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.priravio.volumelimiter.DispatcherProvider
import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.analytics.ErrorLogger
import com.priravio.volumelimiter.analytics.StringSanitizer
import com.priravio.volumelimiter.domain.GetCurrentAppVersionCodeUseCase
import com.priravio.volumelimiter.domain.GetDeviceInfoUseCase
import com.priravio.volumelimiter.ui.BaseMVIViewModel
import com.priravio.volumelimiter.ui.MVI
import com.priravio.volumelimiter.util.removeNewLines
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FeedbackViewModel(
    private val getAppVersionCode: GetCurrentAppVersionCodeUseCase,
    private val getDeviceInfo: GetDeviceInfoUseCase,
    private val stringSanitizer: StringSanitizer,
    private val dispatchers: DispatcherProvider,
    private val errorLogger: ErrorLogger
) : BaseMVIViewModel<FeedbackViewModel.ViewState, FeedbackViewModel.ViewEvent, FeedbackViewModel.SideEffect>() {

    private val _viewState = MutableStateFlow(ViewState())
    override val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    /**
     * Set by the first submit and never cleared, so repeated taps during the one-second wait
     * cannot log twice or send a second pair of side effects.
     */
    private val wasSubmitClicked = AtomicBoolean(false)

    override fun onEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.FeedbackUpdated -> {
                _viewState.update {
                    it.copy(feedback = event.text)
                }
            }

            is ViewEvent.EmailAddressUpdated -> {
                _viewState.update {
                    it.copy(emailAddress = event.text)
                }
            }

            is ViewEvent.SubmitClicked -> {
                // Only the first submit click is handled.
                if (!wasSubmitClicked.getAndSet(true)) {
                    // New lines are removed before cutting, so a 120-character email keeps its
                    // first 100 characters. A null email stays null and sets no email key.
                    val email = event.email?.removeNewLines()?.take(100)
                    val sanitizedMessage = event.text.removeNewLines().take(500)
                    // A blank message, such as one made only of spaces, skips all logging but
                    // still gets the thanks and the back navigation.
                    val isMessageValid = sanitizedMessage.isNotBlank()
                    if (isMessageValid) {
                        errorLogger.setCustomKey("app_version", getAppVersionCode())
                        email?.let {
                            errorLogger.setCustomKey("email", it)
                        }
                        errorLogger.setCustomKey("device_info", getDeviceInfo())
                        // The trimmed text is only used for the blank check. What gets stored is
                        // its sanitized form.
                        errorLogger.setCustomKey("feedback_message", stringSanitizer.sanitize(sanitizedMessage))
                        // Runs only after every custom key above has been set.
                        errorLogger.forceLog("User feedback submitted")
                    }

                    sendSideEffect(SideEffect.ShowMessage(R.string.review_request_thanks))
                    // The one-second delay means NavigateBack is sent a second after the thank-you
                    // message.
                    viewModelScope.launch(dispatchers.io) {
                        delay(1000)
                        sendSideEffect(SideEffect.NavigateBack)
                    }
                }
            }
        }
    }

    companion object {}

    /**
     * Submit reads its text from the SubmitClicked event, not from this state.
     */
    data class ViewState(
        val feedback: String = "",
        val emailAddress: String = "",
    )

    sealed interface ViewEvent {
        data class FeedbackUpdated(val text: String) : ViewEvent
        data class EmailAddressUpdated(val text: String) : ViewEvent
        data class SubmitClicked(val text: String, val email: String?) : ViewEvent
    }

    sealed interface SideEffect : MVI.SideEffect {
        data class ShowMessage(@StringRes val stringResId: Int) : SideEffect

        data object NavigateBack : SideEffect
    }
}

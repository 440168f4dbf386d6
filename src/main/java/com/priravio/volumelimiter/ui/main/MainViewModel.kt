/*
 * Drives the Main screen. View events come in through onEvent; the view state goes out as a
 * StateFlow, and one-off actions go out as side effects. Every change to the shown speaker, its
 * stream limits and the pro-feature flags is queued as a block on one channel. Those blocks run
 * one by one on the io dispatcher, and callbacks from the store observers are queued the same way,
 * so no two blocks interleave. Observers started in init decide which speaker showSpeaker loads
 * and then keeps current. Service toggling and warning refreshes run in their own io coroutines
 * and touch only the view state.
 */
package com.priravio.volumelimiter.ui.main

import android.Manifest
import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.priravio.volumelimiter.DispatcherProvider
import com.priravio.volumelimiter.analytics.EventLogger
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.domain.BatteryOptimizationUseCase
import com.priravio.volumelimiter.domain.GetSpeakerLimitsUseCase
import com.priravio.volumelimiter.domain.GetSystemVolumeRangeUseCase
import com.priravio.volumelimiter.domain.IsPermissionGrantedUseCase
import com.priravio.volumelimiter.domain.IsTimeToRequestFeedbackUseCase
import com.priravio.volumelimiter.domain.IsTimeToRequestReviewUseCase
import com.priravio.volumelimiter.domain.ObserveProFeaturesUseCase
import com.priravio.volumelimiter.domain.ObserveSpeakerLimitsUseCase
import com.priravio.volumelimiter.domain.ReportFullyDrawnUseCase
import com.priravio.volumelimiter.domain.UpdateFeedbackUseCase
import com.priravio.volumelimiter.model.DefaultSpeakers
import com.priravio.volumelimiter.model.DialogType
import com.priravio.volumelimiter.model.SpeakerName
import com.priravio.volumelimiter.model.SpeakerState
import com.priravio.volumelimiter.model.StreamInfo
import com.priravio.volumelimiter.model.StreamType
import com.priravio.volumelimiter.model.VolumeLimit
import com.priravio.volumelimiter.model.index
import com.priravio.volumelimiter.model.supportedStreams
import com.priravio.volumelimiter.service.VolumeLimiterServiceController
import com.priravio.volumelimiter.ui.BaseMVIViewModel
import com.priravio.volumelimiter.ui.MVI
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The Main screen: the limits of the shown speaker's streams, the speaker choice, the start/stop
 * button and the warnings with their dialogs.
 */
class MainViewModel internal constructor(
    internal val userPreferences: IUserPreferences,
    private val getSpeakerLimits: GetSpeakerLimitsUseCase,
    private val observeSpeakerLimits: ObserveSpeakerLimitsUseCase,
    private val getSystemVolumeRange: GetSystemVolumeRangeUseCase,
    private val observeProFeatures: ObserveProFeaturesUseCase,
    private val isPermissionGranted: IsPermissionGrantedUseCase,
    private val batteryOptimization: BatteryOptimizationUseCase,
    private val isTimeToRequestFeedback: IsTimeToRequestFeedbackUseCase,
    private val isTimeToRequestReview: IsTimeToRequestReviewUseCase,
    private val updateFeedback: UpdateFeedbackUseCase,
    private val reportFullyDrawn: ReportFullyDrawnUseCase,
    private val serviceController: VolumeLimiterServiceController,
    private val analytics: EventLogger,
    internal val dispatchers: DispatcherProvider,
) : BaseMVIViewModel<MainViewModel.ViewState, MainViewModel.ViewEvent, MainViewModel.SideEffect>() {

    /**
     * Written from onEvent and from io coroutines. Writes go through update, which can rerun its
     * lambda when two writes race, so those lambdas do nothing but build the copy.
     */
    internal val _viewState = MutableStateFlow(ViewState())
    override val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    /**
     * Every supported stream in enum order; limits are loaded and observed for exactly these
     * streams.
     */
    internal val streams: List<StreamType> = supportedStreams
    internal var isSingleVolumeControlEnabled = false

    // The speaker whose limits are shown: a single speaker only while separate limits are allowed
    // (bought) and turned on, as the service uses them.
    private var speaker: SpeakerName = DefaultSpeakers.allSpeakersOption
    /**
     * Filled by the observeProFeatures callbacks. Until all four have reported, a change to any of
     * them does not reload the speaker.
     */
    private var areSeparateLimitsAllowed = false
    private var areSeparateLimitsEnabled = false
    private var areLowerLimitsAllowed = false
    private var areLowerLimitsEnabled = false
    /**
     * Limits and on/off state of the shown speaker's streams. showSpeaker replaces them as a
     * whole, while store callbacks and user events change one stream at a time. A missing key
     * means the value is not loaded yet.
     */
    private val streamLimits = mutableMapOf<StreamType, VolumeLimit>()
    private val streamEnabled = mutableMapOf<StreamType, Boolean>()

    // Start was pressed without notification permission; the answer to the request goes on.
    private var isStartPending = false

    // The speaker, limits and flags above change in these blocks only: one at a time, in the order
    // they are sent, so a store update can't overtake a later one.
    private val changes = Channel<suspend () -> Unit>(Channel.UNLIMITED)

    init {
        // The only consumer of changes: each block finishes, suspensions included, before the next
        // one starts, and that is what makes the queue serial. The consumer stops when
        // viewModelScope ends.
        viewModelScope.launch(dispatchers.io) { for (change in changes) change() }
        // Seeds isServiceActive from the store; toggleService keeps the store and the view state
        // in step after that.
        serially { _viewState.update { it.copy(isServiceActive = userPreferences.isServiceActive()) } }
        // The first four callbacks queue flag changes; the last one queues a plain showSpeaker.
        observeProFeatures(
            viewModelScope,
            { allowed -> onProFeaturesChanged { areSeparateLimitsAllowed = allowed } },
            { enabled -> onProFeaturesChanged { areSeparateLimitsEnabled = enabled } },
            { allowed -> onProFeaturesChanged { areLowerLimitsAllowed = allowed } },
            { enabled -> onProFeaturesChanged { areLowerLimitsEnabled = enabled } },
            { serially { showSpeaker() } },
        )
        // Each emission is queued rather than applied at once, so it can't interleave with
        // showSpeaker or a limit update.
        userPreferences.readSingleVolumeControlEnabled()
            .onEach { enabled -> serially { isSingleVolumeControlEnabled = enabled; updateStreamStates() } }
            .flowOn(dispatchers.io)
            .launchIn(viewModelScope)
    }

    private fun serially(block: suspend () -> Unit) {
        // The buffer is unlimited, so trySend neither suspends nor drops a block while the channel
        // is open, and any caller can use it.
        changes.trySend(block)
    }

    /**
     * If either flag is false, the screen falls back to all speakers together.
     */
    private fun areSeparateLimitsOn() = areSeparateLimitsAllowed && areSeparateLimitsEnabled

    /**
     * Saves the separate-limits state before the change so that a flip can be seen. For example,
     * with allowed true, enabled going from false to true turns separate limits on and reloads the
     * selected speaker. The lower-limit flag in the view state is refreshed on every change. Until
     * isAllInitialized is true, no reload happens here.
     */
    private fun onProFeaturesChanged(change: () -> Unit) = serially {
        val wereSeparateLimitsOn = areSeparateLimitsOn()
        change()
        _viewState.update { it.copy(isLowerLimitEnabled = areLowerLimitsAllowed && areLowerLimitsEnabled) }
        if (observeProFeatures.isAllInitialized() && wereSeparateLimitsOn != areSeparateLimitsOn()) {
            showSpeaker()
        }
    }

    /**
     * Loads and then observes the limits of the speaker to show.
     */
    private suspend fun showSpeaker() {
        // With separate limits off, the stored speaker choice is ignored but not cleared, so it
        // comes back once they are on again.
        speaker = if (areSeparateLimitsOn()) userPreferences.getSelectedSpeakerName() else DefaultSpeakers.allSpeakersOption
        // Loaded before observing starts. The observer callbacks are queued, so they run only
        // after this block ends and find the maps already filled.
        val limits = getSpeakerLimits(speaker, streams)
        // Cleared before refilling, so a stream missing from the new speaker's limits doesn't keep
        // the previous speaker's value.
        streamLimits.clear()
        streamLimits.putAll(limits.streamLimitMap)
        streamEnabled.clear()
        streamEnabled.putAll(limits.streamEnabledMap)
        // Store updates for this speaker come back through serially and change one stream.
        // updateStreamStates gets true for an on/off change and false for a limit change.
        observeSpeakerLimits(
            speaker,
            streams,
            { type, limit -> serially { streamLimits[type] = limit; updateStreamStates(type, false) } },
            { type, enabled -> serially { streamEnabled[type] = enabled; updateStreamStates(type, true) } },
            viewModelScope,
            false,
        )
        _viewState.update { state ->
            state.copy(
                speakerStates = DefaultSpeakers.types.map {
                    // All speakers together can always be picked; an individual speaker only while
                    // separate limits are on.
                    SpeakerState(it, it == DefaultSpeakers.allSpeakersOption || areSeparateLimitsOn())
                },
                selectedSpeakerIndex = speaker.index(),
            )
        }
        updateStreamStates()
    }

    /**
     * Null until the stream's limit is loaded. While separate limits are on, the service uses each
     * speaker's own limits, so the all-speakers limits show as overridden.
     */
    internal fun getStreamState(type: StreamType): StreamState? {
        // A stream missing from streamLimits gives null, and the step handlers below then do
        // nothing.
        val limit = streamLimits[type] ?: return null
        // For example, with separate limits on and all speakers shown, every stream reads as
        // overridden; with one speaker shown, or with separate limits off, none does.
        val isOverridden = areSeparateLimitsOn() && speaker == DefaultSpeakers.allSpeakersOption
        // A missing enabled entry reads as off. The range is fetched from the system on every
        // call.
        return StreamState(getSystemVolumeRange(type), streamEnabled[type] ?: false, limit, isOverridden)
    }

    /**
     * Called only from queued blocks, so speaker can't change between the map update and the store
     * write; the limit is always saved for the speaker on screen.
     */
    private suspend fun saveLimit(type: StreamType, limit: VolumeLimit) {
        streamLimits[type] = limit
        userPreferences.writeVolumeLimits(speaker, type, limit)
        updateStreamStates(type, false)
    }

    override fun onEvent(event: ViewEvent) {
        when (event) {
            // Clears both the warning and its dialog, and a start that was waiting for this answer
            // goes ahead now.
            ViewEvent.NotificationPermissionGranted -> {
                analytics.permissionDecided(true)
                setWarning(DialogType.NOTIFICATION_PERMISSION, showWarning = false, showDialog = false)
                if (isStartPending) {
                    isStartPending = false
                    toggleService()
                }
            }
            // Shows the warning with its dialog at once. Any pending start is dropped, so the user
            // must press start again.
            ViewEvent.NotificationPermissionDenied -> {
                analytics.permissionDecided(false)
                isStartPending = false
                setWarning(DialogType.NOTIFICATION_PERMISSION, showWarning = true, showDialog = true)
            }
            ViewEvent.RefreshWarnings -> refreshWarnings()
            is ViewEvent.ReportFullyDrawn -> reportFullyDrawn(event.activity)
            // Another speaker than all speakers together needs separate limits bought and on.
            is ViewEvent.SpeakerChanged -> serially {
                // Ignored while separate limits are off or when the same speaker is picked again;
                // nothing is logged, stored or reloaded then.
                if (areSeparateLimitsOn() && event.speakerName != speaker) {
                    analytics.speakerChanged(event.speakerName)
                    userPreferences.writeSelectedSpeakerName(event.speakerName)
                    showSpeaker()
                }
            }
            ViewEvent.SettingsClicked -> sendSideEffect(SideEffect.NavigateToSettings)
            // Stopping needs no permission. Without it, starting asks for it, or shows the warning
            // once the user has refused it.
            is ViewEvent.ServiceButtonClicked -> when {
                // For example, with the service stopped, the permission missing and no warning
                // shown, the else branch asks for permission and marks the start pending. A later
                // NotificationPermissionGranted then starts the service.
                _viewState.value.isServiceActive || event.isNotificationPermissionGranted -> toggleService()
                // After a refusal the warning is up, so a second press reopens its dialog instead
                // of asking again.
                isWarningShown(DialogType.NOTIFICATION_PERMISSION) ->
                    setWarning(DialogType.NOTIFICATION_PERMISSION, showDialog = true)
                else -> {
                    isStartPending = true
                    analytics.permissionRequested()
                    sendSideEffect(SideEffect.RequestNotificationPermission)
                }
            }
            is ViewEvent.WarningClicked -> {
                when (event.type) {
                    DialogType.NOTIFICATION_PERMISSION -> analytics.notificationPermissionWarningClicked()
                    DialogType.BATTERY_OPTIMIZATION -> analytics.batteryOptimizationWarningClicked()
                    DialogType.REQUEST_FEEDBACK -> analytics.feedbackRequestClicked()
                    DialogType.NEGATIVE_FEEDBACK_FOLLOW_UP -> Unit
                    DialogType.REQUEST_REVIEW -> analytics.reviewRequestClicked()
                }
                // Every type opens its dialog, and the warning row stays as it is.
                setWarning(event.type, showDialog = true)
            }
            is ViewEvent.WarningDismissed -> setWarning(event.type, showDialog = false)
            is ViewEvent.WarningCancelled -> {
                // Cancelling closes the dialog like dismissing does. For feedback it also counts
                // as a negative answer, and for review it marks the request as made.
                setWarning(event.type, showDialog = false)
                when (event.type) {
                    DialogType.REQUEST_FEEDBACK -> answerFeedback(false)
                    DialogType.REQUEST_REVIEW -> answerReviewRequest()
                    else -> Unit
                }
            }
            is ViewEvent.WarningConfirmed -> {
                // The dialog closes before the type-specific action. The row is removed only by
                // the feedback and review answers or by refreshWarnings.
                setWarning(event.type, showDialog = false)
                when (event.type) {
                    DialogType.NOTIFICATION_PERMISSION -> {
                        analytics.notificationPermissionWarningSettingsShown()
                        sendSideEffect(SideEffect.ShowSettings)
                    }
                    DialogType.BATTERY_OPTIMIZATION -> {
                        analytics.batteryOptimizationWarningSettingsShown()
                        sendSideEffect(SideEffect.RequestBatteryOptimization)
                    }
                    DialogType.REQUEST_FEEDBACK -> answerFeedback(true)
                    DialogType.NEGATIVE_FEEDBACK_FOLLOW_UP -> {
                        analytics.negativeFeedbackFollowUpClicked()
                        sendSideEffect(SideEffect.ShowFeedbackScreen)
                    }
                    DialogType.REQUEST_REVIEW -> {
                        // Marked as requested before the review launches, whatever its outcome.
                        answerReviewRequest()
                        sendSideEffect(SideEffect.LaunchInAppReview)
                    }
                }
            }
            is ViewEvent.VolumeLimitEnabledChanged -> serially {
                // Logged, stored and shown for the current speaker only, which is all speakers
                // together while separate limits are off.
                analytics.volumeLimitToggled(speaker, event.streamType, event.isEnabled)
                streamEnabled[event.streamType] = event.isEnabled
                userPreferences.writeVolumeLimitEnabled(speaker, event.streamType, event.isEnabled)
                updateStreamStates(event.streamType, true)
            }
            // While the slider moves, the limit is only shown; it is saved when released.
            is ViewEvent.VolumeLimitChanging -> serially {
                streamLimits[event.streamType] = VolumeLimit(event.start, event.end)
                updateStreamStates(event.streamType, false)
            }
            is ViewEvent.VolumeLimitChanged -> serially {
                analytics.volumeLimitSet(speaker, event.streamType)
                saveLimit(event.streamType, VolumeLimit(event.start, event.end))
            }
            // One step down, no lower than the stream's minimum; a lower limit follows it down.
            is ViewEvent.VolumeLimitDecreased -> serially {
                // Does nothing until the stream's limit is loaded.
                val state = getStreamState(event.streamType) ?: return@serially
                // For example, with a range starting at 0, a limit of 3..5 becomes 3..4. A limit
                // of 5..5 becomes 4..4, because the minimum is pulled down with it. A maximum
                // already at the range's minimum stays as it is.
                val max = state.limit.selectedMax - 1
                if (max >= state.info.min) {
                    analytics.volumeLimitMaxDecremented(speaker, event.streamType)
                    saveLimit(event.streamType, VolumeLimit(minOf(state.limit.selectedMin, max), max))
                }
            }
            is ViewEvent.VolumeLimitIncreased -> serially {
                val state = getStreamState(event.streamType) ?: return@serially
                // For example, with a range maximum of 15, a limit of 3..5 becomes 3..6, and a
                // maximum of 15 stays at 15. The minimum is never changed here.
                val max = state.limit.selectedMax + 1
                if (max <= state.info.max) {
                    analytics.volumeLimitMaxIncremented(speaker, event.streamType)
                    saveLimit(event.streamType, state.limit.copy(selectedMax = max))
                }
            }
            ViewEvent.ToggleService -> toggleService()
        }
    }

    /**
     * Runs on io, outside the serial queue. Stopping always leaves the service inactive; starting
     * uses the controller's Boolean, so false leaves it inactive. The store is written before the
     * view state.
     */
    private fun toggleService() = viewModelScope.launch(dispatchers.io) {
        val isActive = if (_viewState.value.isServiceActive) {
            serviceController.stop()
            false
        } else {
            serviceController.start()
        }
        userPreferences.writeServiceActive(isActive)
        _viewState.update { it.copy(isServiceActive = isActive) }
    }

    /**
     * The notification warning, once shown, goes when the permission is granted; the battery,
     * feedback and review warnings follow their checks.
     */
    private fun refreshWarnings() = viewModelScope.launch(dispatchers.io) {
        // Both conditions are needed: a granted permission with no warning shown logs nothing and
        // changes nothing.
        if (isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS) && isWarningShown(DialogType.NOTIFICATION_PERMISSION)) {
            analytics.notificationPermissionWarningSuccess()
            setWarning(DialogType.NOTIFICATION_PERMISSION, showWarning = false, showDialog = false)
        }
        // A null isEnabled counts as not optimized, which hides the warning.
        val isBatteryOptimized = batteryOptimization.isEnabled == true
        // Success is logged only when a shown warning meets a result of not optimized.
        if (!isBatteryOptimized && isWarningShown(DialogType.BATTERY_OPTIMIZATION)) {
            analytics.batteryOptimizationWarningSuccess()
        }
        // Only showWarning is set for these three warnings; a dialog that is open stays open.
        setWarning(DialogType.BATTERY_OPTIMIZATION, showWarning = isBatteryOptimized)
        setWarning(DialogType.REQUEST_FEEDBACK, showWarning = isTimeToRequestFeedback())
        setWarning(DialogType.REQUEST_REVIEW, showWarning = isTimeToRequestReview())
    }

    /**
     * A user who does not like the app is asked what to improve.
     */
    private fun answerFeedback(isPositive: Boolean) = viewModelScope.launch(dispatchers.io) {
        updateFeedback(isPositive)
        setWarning(DialogType.REQUEST_FEEDBACK, showWarning = false)
        if (!isPositive) {
            // Opens only the follow-up dialog. Its row keeps its old value, hidden unless it was
            // shown before, so closing the dialog leaves nothing on screen.
            setWarning(DialogType.NEGATIVE_FEEDBACK_FOLLOW_UP, showDialog = true)
        }
    }

    private fun answerReviewRequest() = viewModelScope.launch(dispatchers.io) {
        // Runs on cancel and on confirm alike, so either answer stops further review requests from
        // this flag's side.
        userPreferences.writeWasReviewRequested(true)
        setWarning(DialogType.REQUEST_REVIEW, showWarning = false)
    }

    /**
     * A type with no entry yet counts as not shown.
     */
    private fun isWarningShown(type: DialogType) = _viewState.value.warningStates[type.ordinal]?.showWarning == true

    private fun setWarning(type: DialogType, showWarning: Boolean? = null, showDialog: Boolean? = null) {
        // Null arguments keep the old values, and a type with no entry starts from both false. For
        // example, setWarning(REQUEST_REVIEW, showDialog = true) on an empty map gives showWarning
        // false and showDialog true.
        _viewState.update { state ->
            val old = state.warningStates[type.ordinal] ?: WarningState()
            val new = WarningState(showWarning ?: old.showWarning, showDialog ?: old.showDialog)
            // Builds a new map with the entry replaced, so earlier state snapshots keep their old
            // map.
            state.copy(warningStates = state.warningStates + (type.ordinal to new))
        }
    }

    data class ViewState(
        val streamStates: ImmutableList<StreamState> = persistentListOf(),
        val speakerStates: List<SpeakerState> = emptyList(),
        val selectedSpeakerIndex: Int = 0,
        // Keyed by DialogType ordinal.
        val warningStates: Map<Int, WarningState> = emptyMap(),
        // True while at least one limit is on; the start button needs one.
        val isServiceEnabled: Boolean = false,
        val isServiceActive: Boolean = false,
        val isLowerLimitEnabled: Boolean = false,
    ) : MVI.State

    /**
     * One stream's row: its system volume range, whether its limit is on, the current limit, and
     * whether separate speaker limits override it.
     */
    data class StreamState(
        val info: StreamInfo,
        val isEnabled: Boolean,
        val limit: VolumeLimit,
        val isOverridden: Boolean,
    )

    /**
     * The row and its dialog are tracked separately; the feedback follow-up shows a dialog while
     * its row stays hidden.
     */
    data class WarningState(
        val showWarning: Boolean = false,
        val showDialog: Boolean = false,
    )

    sealed interface ViewEvent {
        data object NotificationPermissionGranted : ViewEvent
        data object NotificationPermissionDenied : ViewEvent
        data object RefreshWarnings : ViewEvent
        data class ReportFullyDrawn(val activity: Activity) : ViewEvent
        data class SpeakerChanged(val speakerName: SpeakerName) : ViewEvent
        data object SettingsClicked : ViewEvent
        /**
         * Carries the permission status as the screen checked it at the moment of the click.
         */
        data class ServiceButtonClicked(val isNotificationPermissionGranted: Boolean) : ViewEvent
        data class WarningClicked(val type: DialogType) : ViewEvent
        data class WarningDismissed(val type: DialogType) : ViewEvent
        data class WarningCancelled(val type: DialogType) : ViewEvent
        data class WarningConfirmed(val type: DialogType) : ViewEvent
        data class VolumeLimitEnabledChanged(val streamType: StreamType, val isEnabled: Boolean) : ViewEvent
        data class VolumeLimitChanging(val streamType: StreamType, val start: Int, val end: Int) : ViewEvent
        data class VolumeLimitChanged(val streamType: StreamType, val start: Int, val end: Int) : ViewEvent
        data class VolumeLimitDecreased(val streamType: StreamType) : ViewEvent
        data class VolumeLimitIncreased(val streamType: StreamType) : ViewEvent
        data object ToggleService : ViewEvent
    }

    /**
     * What the Main screen does for the view model. UserMustKillApp, SwipeToCloseWarning and
     * ReportFullyDrawn are handled by the screen; this view model sends none of them.
     */
    sealed interface SideEffect : MVI.SideEffect {
        data object RequestNotificationPermission : SideEffect
        data object RequestBatteryOptimization : SideEffect
        // The system's settings page of this app, where notifications can be allowed.
        data object ShowSettings : SideEffect
        data object UserMustKillApp : SideEffect
        data object SwipeToCloseWarning : SideEffect
        data object LaunchInAppReview : SideEffect
        // The screen opens the in-app Settings screen for it.
        data object NavigateToSettings : SideEffect
        data object ReportFullyDrawn : SideEffect
        data object ShowFeedbackScreen : SideEffect
    }
}

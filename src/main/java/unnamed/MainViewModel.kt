/*
 * Holds the main screen's state and turns UI events into service, settings, analytics and ad
 * calls. All screen data lives in one `UiState` held by `uiStateFlow`. Prompts are keyed by
 * `FeatureKey` ordinal in `featureStates`, and each stream's limit data is keyed by
 * `limitKey(activeStream, stream)` across three concurrent maps. At startup the active stream is
 * loaded first, then the limits and ranges for it, then the service state is checked.
 * `handleEvent` is the single entry for UI input, and most branches end in a settings write
 * launched on the IO dispatcher. Limit rows are rebuilt from the maps by `dispatchAction` whenever
 * a range, a stream or a reference count changes.
 */
package unnamed

import android.content.pm.PackageManager
import androidx.lifecycle.viewModelScope
import com.priravio.volumelimiter.R
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

class MainViewModel(
    val serviceController: ServiceController,
    val settingsRepository: SettingsRepository,
    val startupReporter: StartupReporter,
    val crashReporter: CrashReporter,
    val volumeRuleApplier: VolumeRuleApplier,
    val feedbackPolicy: FeedbackPromptPolicy,
    val themeProvider: ThemeProvider,
    val featureFlags: FeatureFlags,
    val reviewPolicy: ReviewPromptPolicy,
    val batteryChecker: BatteryOptimizationChecker,
    val notificationChecker: NotificationPermissionChecker,
    val limitRepository: LimitRepository,
    val audioStreams: List<AudioStream>,
    val limitProvider: StreamLimitProvider,
    val limitLoader: LimitLoader,
    val resourceProvider: ResourceProvider,
    val volumePreviewPlayer: VolumePreviewPlayer,
    val volumeObserver: VolumeObserver,
    val cacheManager: CacheManager,
    val requestDispatcher: RequestDispatcher,
    val imageLoader: ImageLoader,
    val schemaRegistry: SchemaRegistry,
    val updateEvaluator: UpdateEvaluator,
    val modeRepository: LimiterModeRepository,
    val dataMigrator: DataMigrator,
    val featureToggles: FeatureToggles,
    val appLifecycleHelper: AppLifecycleHelper,
    val errorThrower: ErrorThrower,
    val deviceStateMonitor: DeviceStateMonitor,
    val analytics: Analytics,
    val logger: AppLogger,
    val dispatchers: DispatcherProvider,
    val changelogChecker: ChangelogChecker,
    val logStore: LogStore,
    val rewardedAds: RewardedAds,
) : BaseViewModel() {

    var limitNoticeShown = false
    /**
     * Set by a `ToggleLimiter` request and cleared by `updatePendingState`, so a later
     * notification-permission result knows whether it should still start the service.
     */
    var startPending = false
    var notificationDenied = false
    /**
     * When true, the next `onBatteryOptimizationResult` clears it and restarts the service if the
     * device is still optimized and the limiter is active.
     */
    var pendingBatteryCheck = false
    /**
     * Feeds `setFeatureState` in `refreshPermissions`, so the battery prompt is requested only
     * after a battery result or a startup check has set this.
     */
    var batteryIgnored = false
    var retryPending = false
    var lastLimitNoticeTime = 0L
    /**
     * Marks that a rewarded ad was completed, so the dismissal that follows it is not logged as an
     * abandoned ad.
     */
    var trialAdShown = false
    var settingsHandler = false
    /**
     * Records the answer given at the prompt with ordinal 7: true on accept, false on dismiss or
     * decline. It is logged as a survey answer when the prompt with ordinal 6 is accepted.
     */
    var feedbackPositive: Boolean? = null
    /**
     * Counts toggles of the `SYSTEM` stream; it is never reset here, so once it reaches
     * `maxSystemChanges` every later `SYSTEM` toggle sets the hint again.
     */
    var systemChangeCount = 0
    var pendingUpdate: UpdateInfo? = null
    /**
     * Keyed by `limitKey(activeStream, stream)`, so entries loaded for an earlier active stream
     * stay in the map under their own keys and are not overwritten by a switch.
     */
    val limitsByKey = ConcurrentHashMap<String, ProductMapping>()
    val limitEnabledByKey = ConcurrentHashMap<String, Boolean>()
    /**
     * User-chosen range per key. When a key has no entry, `computeLimitState` falls back to the
     * full min..max of the stream's limit.
     */
    val rangesByKey = ConcurrentHashMap<String, VolumeLimit>()
    /**
     * Per-stream counter driven by `volumeObserver` through `acquireFeature` and `releaseFeature`.
     * While it is nonzero, the stream's `limitReady` is forced to false.
     */
    val refCounts = ConcurrentHashMap<AudioStream, Int>()
    val mutexLock = Mutex()
    /**
     * Written from IO coroutines (`loadActiveStream`) and read on the main thread by event
     * handling, hence volatile.
     */
    @Volatile
    var activeStream: VolumeStream = DefaultStreams.initial
    var firstRun = true
    /**
     * Minimum gap between two "lower limits locked" upsell toasts.
     */
    val limitNoticeIntervalMs = 5000L
    val maxSystemChanges = 12

    /**
     * Initial state built from positional arguments. The selected index comes from the default
     * `activeStream`, and the stream list is built with `isEnabled` false, so only the primary
     * stream starts enabled.
     */
    val uiStateFlow = MutableStateFlow(
        UiState(
            false,
            false,
            persistentMapOf(),
            false,
            false,
            false,
            false,
            DefaultStreams.all.indexOf(activeStream),
            buildStreamStates(false).toImmutableList(),
            persistentListOf(),
            true,
            true,
            false,
            false,
            false,
            false,
            false,
            TrialState.DEFAULT,
            false,
        )
    )
    /**
     * Read-only view exposed to the UI; only this class writes through `uiStateFlow`.
     */
    val uiState: StateFlow<UiState> = uiStateFlow.asStateFlow()

    /**
     * Order matters: limits and ranges are keyed by `activeStream`, so the stored stream must be
     * loaded before `loadLimitsFromStore` reads them, and the startup check runs last.
     */
    init {
        viewModelScope.launch(dispatchers.io) {
            loadActiveStream()
            loadLimitsFromStore()
            startupCheck()
        }
    }

    /**
     * The primary stream is always enabled. Every other stream takes `isEnabled`, so
     * `buildStreamStates(false)` yields one enabled entry followed by disabled ones.
     */
    fun buildStreamStates(isEnabled: Boolean): List<StreamState> {
        return DefaultStreams.all.map { stream ->
            StreamState(
                stream = stream,
                isEnabled = if (stream == DefaultStreams.primary) true else isEnabled
            )
        }
    }

    /**
     * Called after the user returns from the battery-optimization request. It marks the result as
     * seen and refreshes all permission prompts before deciding whether to restart the service.
     */
    fun onBatteryOptimizationResult() {
        batteryIgnored = true
        refreshPermissions()
        if (pendingBatteryCheck) {
            pendingBatteryCheck = false
            // `isOptimized()` is compared with `true` because it returns a nullable Boolean. An
            // unknown result therefore does not trigger a restart.
            if (batteryChecker.isOptimized() == true && uiStateFlow.value.isLimiterActive) {
                viewModelScope.launch(dispatchers.io) {
                    serviceController.restart()
                }
            }
        }
    }

    /**
     * Shows the changelog prompt instead of recording the version when the pending update is new,
     * has a nonzero version code and some changelog entry matches the test below. Otherwise it
     * just stores the version through `checkChangelog`.
     */
    fun runPendingUpdate() {
        val update = pendingUpdate ?: return
        if (update.isNew && update.versionCode != 0) {
            val entries = ChangelogEntries.all()
            if (entries.isNotEmpty()) {
                for (entry in entries) {
                    // The first matching entry shows the prompt and returns, so `checkChangelog`
                    // is skipped and the version is not recorded yet. It is recorded when that
                    // prompt is later closed.
                    if (entry.versionCode.toInt() == 800 || entry.versionCode > update.versionCode) {
                        updateFeatureState(FeatureKey.CHANGELOG, true)
                        return
                    }
                }
            }
        }
        checkChangelog()
    }

    /**
     * Persisting the pending version code is what marks the changelog as handled; it does nothing
     * when no update is pending.
     */
    fun checkChangelog() {
        val update = pendingUpdate ?: return
        viewModelScope.launch(dispatchers.io) {
            settingsRepository.setLastVersion(update.versionCode)
        }
    }

    /**
     * Feedback is fetched before review inside one coroutine, so the two feature states are
     * updated in that order.
     */
    fun checkRatingPrompts() {
        viewModelScope.launch(dispatchers.io) {
            fetchFeedbackFlag()
            fetchReviewFlag()
        }
    }

    /**
     * Only the second result of `updateEvaluator` changes anything: it switches the limiter mode
     * to `AUTO`.
     */
    suspend fun applyUpdateDefaults() {
        val update = pendingUpdate ?: return
        when (updateEvaluator.evaluate(update).ordinal) {
            0 -> {}
            1 -> modeRepository.setMode(LimiterMode.AUTO)
            2 -> {}
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Despite its name, this clears the start request, hides the start prompt and starts the
     * service on the IO dispatcher. Every path that ends a start request goes through here.
     */
    fun updatePendingState() {
        startPending = false
        uiStateFlow.update { it.copy(showStartPrompt = false) }
        viewModelScope.launch(dispatchers.io) {
            serviceController.start()
        }
    }

    suspend fun fetchFeedbackFlag() {
        val shouldRequest = feedbackPolicy.shouldRequestFeedback()
        setFeatureState(FeatureKey.REQUEST_FEEDBACK, shouldRequest)
    }

    suspend fun fetchReviewFlag() {
        val shouldRequest = reviewPolicy.shouldRequestReview()
        setFeatureState(FeatureKey.REQUEST_REVIEW, shouldRequest)
    }

    /**
     * The arguments are not read. Every stream in `audioStreams` is recomputed on the default
     * dispatcher, and streams with no loaded limit are dropped by `mapNotNull` before the list
     * replaces `limits`.
     */
    fun dispatchAction(stream: AudioStream? = null, enabled: Boolean? = null) {
        viewModelScope.launch(dispatchers.default) {
            val limits = audioStreams.mapNotNull { computeLimitState(it) }
            uiStateFlow.update { it.copy(limits = limits.toImmutableList()) }
        }
    }

    /**
     * Sets visibility and message for one prompt, keeping its other fields. The default `message`
     * is evaluated at call time, so the battery prompt gets its manifest-dependent text unless a
     * caller passes one, as `ProTrialInfoClicked` does.
     */
    fun updateFeatureState(
        feature: FeatureKey,
        visible: Boolean,
        message: Int? = getWarningMessage(feature),
    ) {
        uiStateFlow.update { state ->
            val currentState = uiStateFlow.value.featureStates[feature.ordinal] ?: FeatureState()
            val updated = LinkedHashMap(state.featureStates)
            updated[feature.ordinal] = currentState.copy(
                isShown = visible,
                messageResId = message,
            )
            state.copy(featureStates = updated.toImmutableMap())
        }
    }

    /**
     * Records whether a prompt is requested. `isShown` survives only while the prompt stays
     * requested, so withdrawing a request also hides a prompt that is on screen.
     */
    fun setFeatureState(feature: FeatureKey, required: Boolean) {
        val message = getWarningMessage(feature)
        uiStateFlow.update { state ->
            val currentState = state.featureStates[feature.ordinal] ?: FeatureState()
            val updated = LinkedHashMap(state.featureStates)
            updated[feature.ordinal] = currentState.copy(
                isRequested = required,
                isShown = required && currentState.isShown,
                messageResId = message,
            )
            state.copy(featureStates = updated.toImmutableMap())
        }
    }

    /**
     * The enabled flag marks a prompt whose system request is in progress. `refreshPermissions`
     * reads it to log the outcome and then clears it.
     */
    fun setFeatureEnabled(feature: FeatureKey, enabled: Boolean) {
        uiStateFlow.update { state ->
            val currentState = uiStateFlow.value.featureStates[feature.ordinal] ?: FeatureState()
            val updated = LinkedHashMap(state.featureStates)
            updated[feature.ordinal] = currentState.copy(isEnabled = enabled)
            state.copy(featureStates = updated.toImmutableMap())
        }
    }

    override fun onCleared() {}

    /**
     * Synchronized with `acquireFeature` so the read-decrement-write on the count is not
     * interleaved. Counting happens only while the primary stream is active.
     */
    fun releaseFeature(stream: AudioStream) {
        synchronized(this) {
            if (!isSingleStream()) {
                return
            }
            val count = refCounts[stream] ?: 0
            val next = count - 1
            refCounts[stream] = next
            // Reaching zero recomputes all limit rows, so the stream's `limitReady` is evaluated
            // again instead of staying forced to false.
            if (next == 0) {
                dispatchAction(stream)
            }
        }
    }

    fun acquireFeature(stream: AudioStream) {
        synchronized(this) {
            if (!isSingleStream()) {
                return
            }
            val count = refCounts[stream] ?: 0
            refCounts[stream] = count + 1
        }
    }

    /**
     * The battery prompt uses the simplified text only when the app's manifest requests the direct
     * ignore-battery-optimizations permission. Any failure in reading package info falls back to
     * the general warning, and other keys get no message.
     */
    fun getWarningMessage(key: FeatureKey): Int? {
        return when (key) {
            FeatureKey.BATTERY_OPTIMIZATION -> {
                try {
                    val packageManager = batteryChecker.context.packageManager
                    val packageName = batteryChecker.appContext.context.packageName
                    val requestedPermissions = packageManager
                        .getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
                        .requestedPermissions
                    if (requestedPermissions != null &&
                        requestedPermissions.contains("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
                    ) {
                        R.string.battery_optimization_simplified_warning
                    } else {
                        R.string.battery_optimization_warning
                    }
                } catch (e: Exception) {
                    R.string.battery_optimization_warning
                }
            }
            else -> null
        }
    }

    /**
     * Builds one row from the three maps under the current active stream. With a limit of 0..15
     * and no stored range, the row's range is 0..15 and the enabled flag is false.
     */
    suspend fun computeLimitState(stream: AudioStream): StreamLimitState? {
        val key = limitKey(activeStream, stream)
        val limit = limitsByKey[key] ?: return null
        val enabled = limitEnabledByKey[key] ?: false
        val range = rangesByKey[key] ?: VolumeLimit(limit.min, limit.max)
        // While the volume observer holds the stream, the settings comparison in `isLimitReady` is
        // skipped.
        val limitReady = if ((refCounts[stream] ?: 0) != 0) {
            false
        } else {
            isLimitReady(stream)
        }
        return StreamLimitState(limit, enabled, range, limitReady)
    }

    /**
     * Reads the last published row rather than the maps, so a change still being computed by
     * `dispatchAction` is not seen yet.
     */
    fun findLimitState(stream: AudioStream): StreamLimitState? {
        return uiStateFlow.value.limits.firstOrNull { it.limit.stream == stream }
    }

    /**
     * Consent is applied to analytics right away, while the setting is persisted asynchronously.
     */
    fun setAnalyticsEnabled(enabled: Boolean) {
        analytics.setConsent(ConsentType.ANALYTICS, enabled)
        viewModelScope.launch(dispatchers.io) {
            settingsRepository.setAnalyticsEnabled(enabled)
        }
    }

    /**
     * `settingsHandler` is set only after the acknowledgement is stored. Until then
     * `isNoiseSuppressed` keeps blocking limit edits.
     */
    fun onFirstLaunch() {
        viewModelScope.launch(dispatchers.io) {
            settingsRepository.setNoiseWarningAcknowledged()
            settingsHandler = true
        }
    }

    fun onDialogShown() {
        viewModelScope.launch(dispatchers.io) {
            settingsRepository.setReviewPromptHandled()
        }
    }

    fun setFeedbackResult(value: Boolean?) {
        viewModelScope.launch(dispatchers.io) {
            settingsRepository.setFeedbackResponse(value)
        }
    }

    /**
     * The observer is stopped while the maps are refilled, then started again with the acquire and
     * release callbacks for the current active stream.
     */
    suspend fun loadLimitsFromStore() {
        volumeObserver.stop()
        val limits = limitProvider.getLimits(audioStreams)
        for (limit in limits) {
            val key = limitKey(activeStream, limit.stream)
            limitsByKey[key] = limit
        }
        // Ranges and enabled flags must be in place before `dispatchAction` builds the rows;
        // otherwise the rows would fall back to the full limit and disabled.
        loadRates()
        dispatchAction()
        // Passes `viewModelScope`, so the observer's work is cancelled together with this view
        // model.
        volumeObserver.start(activeStream, audioStreams, ::acquireFeature, ::releaseFeature, viewModelScope)
    }

    suspend fun loadActiveStream() {
        activeStream = settingsRepository.getActiveStream()
        uiStateFlow.update { state ->
            state.copy(selectedStreamIndex = DefaultStreams.all.indexOf(activeStream))
        }
    }

    /**
     * Reference counting and the cross-stream comparison in `isLimitReady` apply only in this
     * mode.
     */
    fun isSingleStream(): Boolean {
        return activeStream == DefaultStreams.primary
    }

    /**
     * Returns true to block a limit edit. A prompt already on screen blocks the edit, and before
     * the noise warning is acknowledged the first attempt shows that prompt and also blocks.
     */
    fun isNoiseSuppressed(): Boolean {
        val feature = FeatureKey.NOISE_WHEN_LIMIT_CHANGES
        val state = uiStateFlow.value.featureStates[feature.ordinal]
        if (state != null && state.isShown) {
            return true
        }
        if (!settingsHandler) {
            updateFeatureState(feature, true)
            return true
        }
        return false
    }

    // True when any other stream's limit setting differs from the primary stream's.
    suspend fun isLimitReady(stream: AudioStream): Boolean {
        // Without Pro, or when the active stream is not the primary one, this returns false before
        // any setting is read.
        if (!uiStateFlow.value.isPro) {
            return false
        }
        if (!isSingleStream()) {
            return false
        }
        val primaryEnabled = settingsRepository.isLimitEnabled(DefaultStreams.primary, stream).first()
        val primaryLimit = settingsRepository.getLimit(DefaultStreams.primary, stream).first()
        for (other in DefaultStreams.others) {
            val enabled = settingsRepository.isLimitEnabled(other, stream).first()
            val limit = settingsRepository.getLimit(other, stream).first()
            // Another stream matches the primary when both are disabled, or both are enabled with
            // equal limits. For example, primary enabled at 5 against another enabled at 7 returns
            // true, while both disabled returns false whatever the limits.
            if (enabled == primaryEnabled && (!primaryEnabled || limit == primaryLimit)) {
                continue
            }
            return true
        }
        return false
    }

    /**
     * Reports whether a prompt's system request is in progress; a prompt with no stored state
     * counts as inactive.
     */
    fun isFeatureActive(key: FeatureKey): Boolean {
        val state = uiStateFlow.value.featureStates[key.ordinal]
        return state != null && state.isEnabled
    }

    /**
     * Routes every UI event. Prompt events switch on `FeatureKey` ordinal, and every prompt event
     * first hides the prompt through `updateFeatureState`, apart from `PromptShown`, which shows
     * it.
     */
    fun handleEvent(event: UiEvent) {
        when (event) {
            is ScreenDrawn -> {
                val activity = event.activity
                val reporter = startupReporter
                // The reporter flag makes sure fully-drawn is reported at most once. A
                // `SecurityException` from the activity is swallowed so the screen keeps working.
                if (!reporter.reported) {
                    reporter.reported = true
                    try {
                        activity.reportFullyDrawn()
                    } catch (e: SecurityException) {
                    }
                }
            }
            is AdsConsentInitial -> {
                val granted = event.granted
                // Declining sets `adsDeclined` and closes the consent prompt. Rewarded ads are
                // initialized only on a grant.
                uiStateFlow.update { it.copy(adsDeclined = !granted, showAdsConsent = false) }
                if (granted) {
                    val activity = event.activity
                    analytics.setConsent(ConsentType.ADS, true)
                    viewModelScope.launch {
                        rewardedAds.initialize(activity)
                    }
                }
            }
            is AdsConsentUpdated -> {
                uiStateFlow.update { it.copy(showAdsConsent = false) }
                val activity = event.activity
                val granted = event.granted
                // Unlike the initial consent, an update passes the granted value straight to
                // analytics, so it can also revoke ad consent.
                analytics.setConsent(ConsentType.ADS, granted)
                if (granted) {
                    viewModelScope.launch {
                        rewardedAds.initialize(activity)
                    }
                }
            }
            is ToggleLimiter -> {
                // Set before branching so the notification-permission result handlers can still
                // finish the start after the permission request.
                startPending = true
                if (uiStateFlow.value.isLimiterActive) {
                    updatePendingState()
                } else if (event.skipPermissionCheck) {
                    updatePendingState()
                } else if (notificationChecker.isGranted()) {
                    updatePendingState()
                } else {
                    analytics.logNotificationPermissionRequested()
                    // The start waits here for the permission result. Both
                    // `NotificationPermissionGranted` and `NotificationPermissionDenied` then call
                    // `updatePendingState` if the start is still pending.
                    events.send(RequestNotificationPermission)
                }
            }
            is StartLimiter -> updatePendingState()
            is RefreshPermissions -> refreshPermissions()
            is PromptShown -> {
                // Only one prompt is shown at a time.
                if (uiStateFlow.value.featureStates.values.any { it.isShown }) {
                    return
                }
                updateFeatureState(event.prompt, true)
                // Ordinals 0, 1, 2 and 4 log a prompt-shown event; the other listed ordinals show
                // the prompt without logging.
                when (event.prompt.ordinal) {
                    0 -> analytics.logBatteryPromptShown()
                    1 -> analytics.logNotificationPromptShown()
                    2 -> analytics.logFeedbackPromptShown()
                    3, 5, 6, 7, 8, 9, 10, 11 -> {}
                    4 -> analytics.logReviewPromptShown()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            is PromptDismissed -> {
                updateFeatureState(event.prompt, false)
                when (event.prompt.ordinal) {
                    0 -> {
                        // The in-progress flag is cleared before the result is handled, so
                        // `refreshPermissions` inside it does not treat the battery request as
                        // still pending.
                        setFeatureEnabled(FeatureKey.BATTERY_OPTIMIZATION, false)
                        onBatteryOptimizationResult()
                    }
                    1 -> setFeatureEnabled(FeatureKey.NOTIFICATION_PERMISSION, false)
                    2 -> setFeedbackResult(null)
                    3, 9, 10, 11 -> {}
                    4 -> onDialogShown()
                    5 -> onFirstLaunch()
                    // Closing the prompt with ordinal 6 goes on to the changelog decision for the
                    // pending update, which may open the changelog prompt next.
                    6 -> runPendingUpdate()
                    7 -> {
                        feedbackPositive = false
                        checkRatingPrompts()
                    }
                    8 -> checkChangelog()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            is PromptDeclined -> {
                updateFeatureState(event.prompt, false)
                when (event.prompt.ordinal) {
                    0 -> {
                        setFeatureEnabled(FeatureKey.BATTERY_OPTIMIZATION, false)
                        onBatteryOptimizationResult()
                    }
                    1 -> setFeatureEnabled(FeatureKey.NOTIFICATION_PERMISSION, false)
                    2 -> {
                        setFeedbackResult(false)
                        events.send(ShowToast(R.string.feedback_request_thanks))
                        // A negative answer thanks the user and queues the negative-feedback
                        // follow-up prompt.
                        updateFeatureState(FeatureKey.NEGATIVE_FEEDBACK_FOLLOW_UP, true)
                    }
                    3, 9, 10, 11 -> {}
                    4 -> onDialogShown()
                    5 -> onFirstLaunch()
                    6 -> {
                        // Declining the prompt with ordinal 6 turns analytics off before the
                        // changelog step; accepting it turns analytics on.
                        setAnalyticsEnabled(false)
                        runPendingUpdate()
                    }
                    7 -> {
                        feedbackPositive = false
                        checkRatingPrompts()
                    }
                    8 -> checkChangelog()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            is PromptAccepted -> {
                val changelog = uiStateFlow.value.featureStates[FeatureKey.CHANGELOG.ordinal]
                // Read from the changelog prompt's state before it is hidden. The detail text
                // chooses whether accepting opens the vote or the changelog.
                val isVote = changelog?.detailResId == R.string.audio_hardening_vote_confirm
                val prompt = event.prompt
                updateFeatureState(prompt, false)
                when (prompt.ordinal) {
                    0 -> {
                        analytics.logBatteryPromptAccepted()
                        setFeatureEnabled(FeatureKey.BATTERY_OPTIMIZATION, true)
                        events.send(RequestBatteryOptimizationExemption)
                    }
                    1 -> {
                        analytics.logNotificationPromptAccepted()
                        setFeatureEnabled(FeatureKey.NOTIFICATION_PERMISSION, true)
                        events.send(RequestNotificationAccess)
                    }
                    2 -> {
                        setFeedbackResult(true)
                        events.send(ShowToast(R.string.feedback_request_thanks))
                    }
                    3 -> {
                        analytics.logFeedbackFollowUpAccepted()
                        viewModelScope.launch {
                            settingsRepository.setFeedbackFollowUpAccepted()
                        }
                    }
                    4 -> {
                        onDialogShown()
                        analytics.logReviewAccepted()
                        events.send(LaunchReviewFlow)
                    }
                    5 -> onFirstLaunch()
                    6 -> {
                        setAnalyticsEnabled(true)
                        val answer = feedbackPositive
                        if (answer != null) {
                            analytics.logSurveyAnswer(answer)
                        }
                        runPendingUpdate()
                    }
                    7 -> {
                        feedbackPositive = true
                        viewModelScope.launch(dispatchers.io) {
                            settingsRepository.setVoteAnswered()
                        }
                        checkRatingPrompts()
                    }
                    8 -> {
                        if (isVote) {
                            analytics.logVoteOpened("dialog")
                            events.send(OpenHardeningVote())
                        } else {
                            events.send(OpenChangelog)
                        }
                        checkChangelog()
                    }
                    9, 10 -> {}
                    11 -> {
                        analytics.logTrialAdRequested()
                        // Reset so the coming ad's dismissal is treated as a plain dismissal
                        // unless a completion arrives first.
                        trialAdShown = false
                        uiStateFlow.update { state ->
                            state.copy(trialState = state.trialState.copy(isAdRequested = true))
                        }
                        events.send(ShowRewardedAd)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            is NotificationPermissionGranted -> {
                analytics.logNotificationPermissionResult(true)
                // A grant finishes a start only if one was requested; otherwise it is just logged.
                if (startPending) {
                    updatePendingState()
                }
            }
            is NotificationPermissionDenied -> {
                analytics.logNotificationPermissionResult(false)
                // When permission is denied, a pending start still proceeds, with a warning toast
                // that notifications are missing.
                if (startPending) {
                    events.send(ShowToast(R.string.notification_permission_missing_warning))
                    analytics.logNotificationPermissionDenied()
                    updatePendingState()
                }
                // Remembered so `refreshPermissions` keeps requesting the notification prompt
                // while the permission is missing.
                notificationDenied = true
                refreshPermissions()
            }
            is SettingsClicked -> events.send(NavigateToSettings)
            is LimitToggled -> {
                analytics.logLimitToggled(activeStream, event.stream, event.enabled)
                // The counter is raised only for the `SYSTEM` stream, by prefix increment. With
                // the limit of 12, the twelfth toggle and every later one set
                // `showSystemStreamHint`.
                if (event.stream == AudioStream.SYSTEM && ++systemChangeCount >= maxSystemChanges) {
                    uiStateFlow.update { it.copy(showSystemStreamHint = true) }
                }
                viewModelScope.launch(dispatchers.io) {
                    settingsRepository.setLimitEnabled(activeStream, event.stream, event.enabled)
                }
            }
            is LimitDragged -> {
                // Dragging updates the in-memory range and the rows only; nothing is persisted
                // until `LimitChanged`. The preview check runs before the new range is stored
                // because it compares against the old one.
                if (!isNoiseSuppressed()) {
                    val key = limitKey(activeStream, event.stream)
                    checkRangeChanged(event.stream, event.min, event.max)
                    rangesByKey[key] = VolumeLimit(event.min, event.max)
                    dispatchAction(event.stream, false)
                }
            }
            is LimitChanged -> {
                if (!isNoiseSuppressed()) {
                    analytics.logLimitChanged(activeStream, event.stream)
                    checkRangeChanged(event.stream, event.min, event.max)
                    // The range is stored before `dispatchAction` so the recomputed row shows it.
                    // The settings write follows asynchronously.
                    rangesByKey[limitKey(activeStream, event.stream)] = VolumeLimit(event.min, event.max)
                    dispatchAction(event.stream)
                    viewModelScope.launch(dispatchers.io) {
                        settingsRepository.setLimit(activeStream, event.stream, VolumeLimit(event.min, event.max))
                    }
                }
            }
            is DecreaseLimit -> {
                if (!isNoiseSuppressed()) {
                    val state = findLimitState(event.stream)
                    if (state != null) {
                        val range = state.range
                        // Steps the upper bound down by one, never below the limit's minimum. For
                        // a range of 3..5 the new range is 3..4. For 5..5 the max becomes 4, and
                        // since 4 < 5 the min is pulled down too, giving 4..4.
                        if (range.max > state.limit.min) {
                            val max = range.max - 1
                            val min = if (max < range.min) max else range.min
                            analytics.logLimitDecreased(activeStream, event.stream)
                            // Re-enters `handleEvent`, so the change is previewed, stored,
                            // persisted and logged through the same path as a direct edit.
                            handleEvent(LimitChanged(event.stream, min, max))
                        }
                    }
                }
            }
            is IncreaseLimit -> {
                if (!isNoiseSuppressed()) {
                    val state = findLimitState(event.stream)
                    if (state != null) {
                        val range = state.range
                        // Steps the upper bound up by one while it is below the limit's maximum;
                        // with a range of 2..9 and a limit max of 10 the result is 2..10.
                        if (range.max < state.limit.max) {
                            analytics.logLimitIncreased(activeStream, event.stream)
                            handleEvent(LimitChanged(event.stream, range.min, range.max + 1))
                        }
                    }
                }
            }
            is StreamSelected -> {
                val state = uiStateFlow.value
                val index = DefaultStreams.all.indexOf(event.stream)
                // Selecting the stream already active does nothing.
                if (state.selectedStreamIndex != index) {
                    // Switching streams needs Pro, and the target stream must be enabled in the
                    // stream list. Either check failing shows a toast and leaves the selection
                    // unchanged.
                    if (!state.isPro) {
                        val feature = ProFeature.SEPARATE_STREAMS
                        analytics.logUpsellShown(feature)
                        events.send(ShowToast(feature.messageResId))
                        return
                    }
                    if (!state.streams[index].isEnabled) {
                        events.send(ShowToast(R.string.enable_in_settings))
                        return
                    }
                    // `activeStream` changes before the reload so every key built by
                    // `loadLimitsFromStore` points at the new stream.
                    activeStream = event.stream
                    analytics.logStreamSelected(activeStream)
                    uiStateFlow.update { it.copy(selectedStreamIndex = index) }
                    viewModelScope.launch(dispatchers.io) {
                        settingsRepository.setActiveStream(event.stream)
                        loadLimitsFromStore()
                    }
                }
            }
            is LowerLimitsLocked -> {
                val now = System.currentTimeMillis()
                // Throttles the upsell toast: with a 5000 ms gap, taps at 0 s, 3 s and 6 s show it
                // at 0 s and 6 s only.
                if (now - lastLimitNoticeTime > limitNoticeIntervalMs) {
                    lastLimitNoticeTime = now
                    val feature = ProFeature.LOWER_LIMITS
                    analytics.logUpsellShown(feature)
                    events.send(ShowToast(feature.messageResId))
                }
            }
            ProTrialClicked -> {
                viewModelScope.launch(dispatchers.io) {
                    settingsRepository.startProTrial()
                }
            }
            ProTrialInfoClicked -> {
                analytics.logProTrialInfoOpened()
                val status = uiStateFlow.value.trialState.info.status
                // The trial info prompt gets the expired message for any of the three expired
                // statuses, and no message otherwise.
                val message = if (status == TrialStatus.EXPIRED ||
                    status == TrialStatus.EXPIRED_AND_PROCESSED ||
                    status == TrialStatus.EXPIRED_AND_DISMISSED
                ) {
                    R.string.pro_trial_expired_message
                } else {
                    null
                }
                updateFeatureState(FeatureKey.PRO_TRIAL_INFO, true, message)
            }
            ProTrialAdGateClicked -> {
                analytics.logProTrialAdGateOpened()
                updateFeatureState(FeatureKey.PRO_TRIAL_AD_GATED, true)
                // The cast assumes the injected `rewardedAds` is a `RewardedAdManager`; a preload
                // starts only when no ad is available yet.
                val adManager = rewardedAds as RewardedAdManager
                if (!adManager.isAdAvailable()) {
                    val adLogger = adManager.logger
                    val loadFailed = adManager.loadFailed
                    // The failure flag is cleared before each load attempt and set again if the
                    // load cannot even be started.
                    loadFailed.value = false
                    try {
                        val request = q5().d()
                        RewardedAdLoader.load(AdLoadRequest(request)) { result ->
                            adManager.onAdLoadResult(result)
                        }
                    } catch (e: Exception) {
                        adLogger.log("Rewarded ad preload failed to start")
                        adLogger.logError(e, LogExtras.EMPTY)
                        loadFailed.value = true
                    }
                }
            }
            is RestorePurchasesClicked -> {
                viewModelScope.launch {
                    settingsRepository.restorePurchases()
                }
            }
            RewardedAdCompleted -> {
                trialAdShown = true
                analytics.logTrialAdResult(AdResult.COMPLETED)
                viewModelScope.launch(dispatchers.io) {
                    settingsRepository.grantRewardedTrial()
                }
            }
            RewardedAdDismissed -> {
                // The dismissal that follows a completed ad needs no handling.
                if (trialAdShown) {
                    trialAdShown = false
                    return
                }
                analytics.logTrialAdResult(AdResult.DISMISSED)
                uiStateFlow.update { state ->
                    state.copy(trialState = state.trialState.copy(isAdReady = false, isAdRequested = false))
                }
            }
            RewardedAdFailedToLoad -> {
                analytics.logTrialAdResult(AdResult.FAILED_TO_LOAD)
                uiStateFlow.update { state ->
                    state.copy(trialState = state.trialState.copy(isAdReady = false, isAdRequested = false))
                }
                events.send(ShowToast(R.string.trial_ad_failed_toast))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Previews only when live preview is on and a stored range exists. A changed max takes
     * priority: for a stored range of 2..8, an edit to 3..9 previews level 9, while 3..8 previews
     * level 3, each against the limit's max.
     */
    fun checkRangeChanged(stream: AudioStream, min: Int, max: Int) {
        if (uiStateFlow.value.isLivePreviewEnabled) {
            val key = limitKey(activeStream, stream)
            val range = rangesByKey[key] ?: return
            val minChanged = range.min != min
            if (range.max != max) {
                val limit = limitsByKey[key] ?: return
                volumePreviewPlayer.play(viewModelScope, stream, max, limit.max)
            } else if (minChanged) {
                val limit = limitsByKey[key] ?: return
                volumePreviewPlayer.play(viewModelScope, stream, min, limit.max)
            }
        }
    }

    /**
     * Fills ranges and enabled flags for the current active stream. Existing keys for other
     * streams are left as they are.
     */
    suspend fun loadRates() {
        val loaded = limitLoader.load(activeStream, audioStreams)
        for ((stream, range) in loaded.ranges) {
            val key = limitKey(activeStream, stream)
            rangesByKey[key] = range
        }
        for ((stream, enabled) in loaded.enabled) {
            val key = limitKey(activeStream, stream)
            limitEnabledByKey[key] = enabled
        }
    }

    /**
     * Recomputes both permission prompts. Each in-progress flag is read before it is cleared, so a
     * finished system request is logged once.
     */
    fun refreshPermissions() {
        val granted = notificationChecker.isGranted()
        if (granted && isFeatureActive(FeatureKey.NOTIFICATION_PERMISSION)) {
            analytics.logNotificationPermissionGranted()
        }
        val notification = FeatureKey.NOTIFICATION_PERMISSION
        setFeatureEnabled(notification, false)
        val denied = !granted && notificationDenied
        // The notification prompt is requested only when the permission is missing and the user
        // has already denied it once.
        setFeatureState(notification, denied)
        // Publishes the current battery state for observers of the flow.
        batteryChecker.isOptimizedFlow.value = batteryChecker.isOptimized()
        val optimized = batteryChecker.isOptimized() == true
        val battery = FeatureKey.BATTERY_OPTIMIZATION
        val awaitingBattery = isFeatureActive(battery)
        if (!optimized && awaitingBattery) {
            analytics.logBatteryOptimizationDisabled()
        }
        setFeatureEnabled(battery, false)
        // The battery prompt is requested only when the device is optimized and a battery result
        // or startup check has been recorded.
        setFeatureState(battery, optimized && batteryIgnored)
        // The flag was cleared above, so the `refreshPermissions` call inside
        // `onBatteryOptimizationResult` finds no request in progress and does not recurse again.
        if (awaitingBattery) {
            onBatteryOptimizationResult()
        }
        viewModelScope.launch {
            serviceController.refreshNotification()
        }
    }

    /**
     * If the service is stopped but the stored state says it was running, the service is started
     * again. If it is stopped and was not running, nothing happens. Only a running service leads
     * to the permission and prompt checks below.
     */
    suspend fun startupCheck() {
        val serviceRunning = settingsRepository.wasServiceRunning()
        val isRunning = serviceController.isRunning.value
        if (!isRunning) {
            if (serviceRunning) {
                logger.log("Startup - Service was running. Toggle on.")
                updatePendingState()
                return
            }
            logger.log("Startup - Service was not and is not running. No-op.")
            return
        }
        // The start prompt is shown only when `firstRun` is false.
        uiStateFlow.update { it.copy(showStartPrompt = !firstRun) }
        // Seeds the denial and battery flags from the current system state before
        // `refreshPermissions` reads them.
        notificationDenied = !notificationChecker.isGranted()
        batteryIgnored = batteryChecker.isOptimized() == true
        refreshPermissions()
        logger.log("Startup - Service is running.")
        settingsRepository.setServiceRunning(true)
    }

    /**
     * A launch with no stored first-launch time counts as the first one.
     */
    suspend fun isFirstLaunch(): Boolean {
        return settingsRepository.getFirstLaunchTime() == null
    }
}

/*
 * Keeps the volume of each stream in the given list within the minimum and maximum set for the
 * current audio output. start() first observes the single-volume-control preference and the pro
 * feature flags. Once the flags have arrived, it marks the limiter started, watches the output
 * device and starts every registered frequency strategy. Device changes, limit or enabled changes
 * and strategy ticks all end in updateVolumeIfNeeded. That method reads each stream's level and
 * lowers it to selectedMax or raises it to selectedMin. The maps and flags below are written from
 * coroutines in observerScope and read by those checks.
 */
package com.priravio.volumelimiter.service.limiter

import com.priravio.volumelimiter.DispatcherProvider
import com.priravio.volumelimiter.analytics.ErrorLogger
import com.priravio.volumelimiter.analytics.EventLoggerWithSpamPrevention
import com.priravio.volumelimiter.audio.StreamVolumeLevel
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.domain.CanAdjustVolumeUseCase
import com.priravio.volumelimiter.domain.GetDoNotDisturbLevelUseCase
import com.priravio.volumelimiter.domain.GetSpeakerLimitsUseCase
import com.priravio.volumelimiter.domain.ObserveProFeaturesUseCase
import com.priravio.volumelimiter.domain.ObserveSpeakerLimitsUseCase
import com.priravio.volumelimiter.model.AudioOutputType
import com.priravio.volumelimiter.model.DefaultSpeakers
import com.priravio.volumelimiter.model.SpeakerName
import com.priravio.volumelimiter.model.StreamType
import com.priravio.volumelimiter.model.VolumeLimit
import com.priravio.volumelimiter.service.limiter.frequency.IVolumeCheckFrequencyStrategy
import com.priravio.volumelimiter.service.observer.CurrentAudioDeviceObserver
import com.priravio.volumelimiter.util.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class VolumeLimiter(
    private val streams: List<StreamType>,
    private val audioWrapper: StreamVolumeLevel,
    private val audioDeviceObserver: CurrentAudioDeviceObserver,
    private val userPreferences: IUserPreferences,
    private val getSpeakerLimits: GetSpeakerLimitsUseCase,
    private val observeSpeakerLimits: ObserveSpeakerLimitsUseCase,
    private val observeProFeatures: ObserveProFeaturesUseCase,
    private val canAdjustVolume: CanAdjustVolumeUseCase,
    private val getDoNotDisturbLevel: GetDoNotDisturbLevelUseCase,
    private val analytics: EventLoggerWithSpamPrevention,
    private val dispatchers: DispatcherProvider,
    private val errorLogger: ErrorLogger,
) {

    /**
     * A single scope with its own Job backs every observer launched by this class and runs on the
     * IO dispatcher, so the fields below are written from background coroutines.
     */
    private val observerScope = CoroutineScope(dispatchers.io + Job())
    private var isSingleVolumeControlEnabled = false
    /**
     * A stream with no entry here counts as disabled in updateVolumeIfNeeded and is never
     * adjusted.
     */
    private val streamEnabledMap = mutableMapOf<StreamType, Boolean>()
    /**
     * A stream with no entry here is skipped by updateVolumeIfNeeded even when it is enabled.
     */
    private val streamLimitMap = mutableMapOf<StreamType, VolumeLimit>()
    /**
     * currentSpeakerName follows the real output device, while observedSpeakerName names the
     * speaker whose limits are loaded; the two differ when separate limits are off.
     */
    private var currentSpeakerName: SpeakerName = DefaultSpeakers.individualSpeakers.first()
    private var observedSpeakerName: SpeakerName = currentSpeakerName
    /**
     * Becomes true only in the onComplete passed to observeProFeatures; it gates every volume
     * check and decides whether adding or removing a strategy acts at once.
     */
    private var isStarted: Boolean = false
    /**
     * Because this is a set, adding a strategy already present returns false and does not start it
     * a second time.
     */
    private val volumeCheckFrequencyStrategies = mutableSetOf<IVolumeCheckFrequencyStrategy>()
    /**
     * The four flags are written only by the observeProFeatures callbacks; separate limits and
     * lower limits each take effect only when both their allowed and enabled flags are true.
     */
    private var areSeparateLimitsAllowed = false
    private var areSeparateLimitsEnabled = false
    private var areLowerLimitsAllowed = false
    private var areLowerLimitsEnabled = false

    /**
     * A strategy added before start() is started later by start(); one added while the limiter is
     * started is started at once.
     */
    fun addStrategy(strategy: IVolumeCheckFrequencyStrategy) {
        if (volumeCheckFrequencyStrategies.add(strategy) && isStarted) {
            startStrategy(strategy)
        }
    }

    /**
     * Builds a hint such as "DND-<level>;RING-<mode>" from the Do Not Disturb level and the ringer
     * mode; it is used only in failure logs and analytics.
     */
    fun getLikelyReasonForVolumeChangeFailure(): String {
        return "DND-${getDoNotDisturbLevel()};RING-${audioWrapper.ringerMode}"
    }

    /**
     * Each emitted output type replaces currentSpeakerName, reloads limits and rechecks volume at
     * once, so a switch to a device with a lower limit is corrected without waiting for a strategy
     * tick.
     */
    fun observeAudioDeviceChanges() {
        audioDeviceObserver.start()
            .onEach { audioOutputType ->
                currentSpeakerName = when (audioOutputType) {
                    // Each output type maps to a fixed entry of DefaultSpeakers.types, and the
                    // when expression covers every AudioOutputType.
                    AudioOutputType.DEVICE -> DefaultSpeakers.types[1]
                    AudioOutputType.WIRED -> DefaultSpeakers.types[2]
                    AudioOutputType.BLUETOOTH -> DefaultSpeakers.types[3]
                    AudioOutputType.USB -> DefaultSpeakers.types[4]
                    AudioOutputType.HDMI -> DefaultSpeakers.types[5]
                }

                Logger.d("Audio Output is ${audioOutputType.name}, speakerName = ${currentSpeakerName.id} }")

                observeLimitsForCurrentSpeaker()
                updateVolumeIfNeeded()
            }
            .flowOn(dispatchers.io)
            .launchIn(observerScope)
    }

    /**
     * Uses the current speaker only when separate limits are both allowed and enabled; otherwise
     * the shared all-speakers option is used.
     */
    suspend fun observeLimitsForCurrentSpeaker() {
        Logger.d("Are separate limits: allowed = $areSeparateLimitsAllowed, enabled = $areSeparateLimitsEnabled")
        observedSpeakerName = if (areSeparateLimitsAllowed && areSeparateLimitsEnabled) {
            currentSpeakerName
        } else {
            DefaultSpeakers.allSpeakersOption
        }

        // Stops the earlier observation first, so callbacks for the previous speaker cannot
        // overwrite the maps after the switch.
        observeSpeakerLimits.stopObserving()

        // Get initial values immediately
        readInitialLimits(observedSpeakerName)

        // Then observe changes
        Logger.d("Observer watching ${observedSpeakerName.id}")

        // Each callback updates one map entry and then rechecks volume, so a change made in
        // settings is applied at once.
        observeSpeakerLimits(
            observedSpeakerName,
            streams,
            { streamType: StreamType, volumeLimit: VolumeLimit ->
                streamLimitMap[streamType] = volumeLimit
                Logger.d("Observer read ${streamType.name} limit = $volumeLimit")

                updateVolumeIfNeeded()
            },
            { streamType: StreamType, isEnabled: Boolean ->
                streamEnabledMap[streamType] = isEnabled
                Logger.d("Observer read ${streamType.name} enabled = $isEnabled")

                updateVolumeIfNeeded()
            },
            observerScope,
            true,
        )
    }

    /**
     * These callbacks only store flags; a later change to them neither reloads limits nor rechecks
     * volume. onComplete is passed through, and start() relies on it to finish starting.
     */
    fun observeProFeatures(onComplete: () -> Unit) {
        observeProFeatures(
            observerScope,
            { allowed -> areSeparateLimitsAllowed = allowed },
            { enabled -> areSeparateLimitsEnabled = enabled },
            { allowed -> areLowerLimitsAllowed = allowed },
            { enabled -> areLowerLimitsEnabled = enabled },
            onComplete,
        )
    }

    /**
     * Only stores the flag; it takes effect on the next volume check.
     */
    fun observeSingleLimitMode() {
        userPreferences
            .readSingleVolumeControlEnabled()
            .onEach {
                isSingleVolumeControlEnabled = it
            }
            .flowOn(dispatchers.io)
            .launchIn(observerScope)
    }

    /**
     * Merges the fetched entries into the existing maps, so a stream missing from the result keeps
     * its earlier value.
     */
    suspend fun readInitialLimits(speakerName: SpeakerName) {
        val initialSpeakerLimits = getSpeakerLimits(speakerName, streams)

        for ((stream: StreamType, limit: VolumeLimit) in initialSpeakerLimits.streamLimitMap) {
            streamLimitMap[stream] = limit
        }

        for ((stream: StreamType, enabled: Boolean) in initialSpeakerLimits.streamEnabledMap) {
            streamEnabledMap[stream] = enabled
        }
    }

    /**
     * Stops the strategy only if it was registered and the limiter is started.
     */
    fun removeStrategy(strategy: IVolumeCheckFrequencyStrategy) {
        if (volumeCheckFrequencyStrategies.remove(strategy) && isStarted) {
            stopStrategy(strategy)
        }
    }

    /**
     * Throws when isStarted is already true; stop() clears the flag so the limiter can be started
     * again.
     */
    fun start() {
        if (isStarted) {
            // Calling start() twice without stop() in between is a programmer error
            val oops = "Error: Calling start() when VolumeLimiter is already started"
            Logger.e(oops)
            errorLogger.log(oops)
            throw IllegalStateException()
        }

        // The single-mode flag is observed independently of the pro features, so it may arrive
        // before or after them.
        observeSingleLimitMode()

        // The device observer starts only after the pro flags have arrived. Its path reads the
        // separate-limit flags to choose which speaker's limits to load, and without this order it
        // would see their default false.
        observerScope.launch {
            observeProFeatures {
                isStarted = true
                observeAudioDeviceChanges()
                volumeCheckFrequencyStrategies.forEach { startStrategy(it) }
            }
        }
    }

    /**
     * Each tick of the strategy calls updateVolumeIfNeeded. An exception from strategy.start is
     * logged and recorded but not rethrown, so the remaining strategies in start() still run.
     */
    fun startStrategy(strategy: IVolumeCheckFrequencyStrategy) {
        try {
            strategy.start { updateVolumeIfNeeded() }
        } catch (e: Exception) {
            val oops = "Error starting strategy ${strategy::class.simpleName}"
            Logger.e(oops)
            errorLogger.log(oops)
            errorLogger.recordException(e)
        }
    }

    /**
     * Coroutines in observerScope keep running after this; clearing isStarted first makes any
     * check they trigger return early.
     */
    fun stop() {
        isStarted = false
        audioDeviceObserver.stop()
        volumeCheckFrequencyStrategies.forEach { stopStrategy(it) }
    }

    /**
     * Failures are logged and recorded without being rethrown, so stop() still reaches every
     * strategy.
     */
    fun stopStrategy(strategy: IVolumeCheckFrequencyStrategy) {
        try {
            strategy.stop()
        } catch (e: Exception) {
            val oops = "Error stopping strategy ${strategy::class.simpleName}"
            Logger.e(oops)
            errorLogger.log(oops)
            errorLogger.recordException(e)
        }
    }

    @Synchronized
    internal fun updateVolumeIfNeeded() {
        Logger.d("Time to check if too high...")
        if (!isStarted) {
            // Work may have been scheduled before the limiter was stopped
            Logger.d("Workaround - limiter was stopped")
            return
        }

        // A stream is skipped when it is not enabled (a missing entry counts as not enabled), when
        // canAdjustVolume refuses, when single mode is on and the stream is not MUSIC, or when it
        // has no limit.
        streams.forEach { streamType ->
            if (streamEnabledMap[streamType] != true) {
                return@forEach
            }
            if (!canAdjustVolume(streamType)) {
                return@forEach
            }

            // In single volume control mode only the music stream is limited
            if (isSingleVolumeControlEnabled && streamType.name != "MUSIC") {
                return@forEach
            }

            streamLimitMap[streamType]?.let { volumeLimit ->
                val volumeLevel = audioWrapper[streamType]
                // Example with min 3 and max 10: a level of 12 is set to 10. A level of 2 is set
                // to 3 only when lower limits are allowed and enabled, and a level of 5 is left
                // unchanged. The upper bound is tested first.
                if (volumeLevel > volumeLimit.selectedMax) {
                    Logger.d("${streamType.name} too high (" +
                            "$volumeLevel is not in " +
                            "${volumeLimit.selectedMin}..${volumeLimit.selectedMax})." +
                            " Lower to ${volumeLimit.selectedMax}")

                    // set receives the old level and reports success as a Boolean. A failure is
                    // logged and reported but not retried here, so the next trigger tries again.
                    if (audioWrapper.set(streamType, volumeLimit.selectedMax, volumeLevel)) {
                        Logger.d("Volume lowered, not too high")
                        analytics.volumeLowered(currentSpeakerName, streamType)
                    } else {
                        // The reason is built only on failure, because it queries the Do Not
                        // Disturb level and the ringer mode.
                        val likelyReason = getLikelyReasonForVolumeChangeFailure()
                        Logger.e("Volume lowering failed. Likely reason: $likelyReason")
                        analytics.volumeChangeFailed(
                            currentSpeakerName,
                            streamType,
                            volumeLevel,
                            volumeLimit.selectedMax,
                            likelyReason
                        )
                    }
                } else if (areLowerLimitsAllowed && areLowerLimitsEnabled && volumeLevel < volumeLimit.selectedMin) {
                    Logger.d("${streamType.name} too low (" +
                            "$volumeLevel is not in " +
                            "${volumeLimit.selectedMin}..${volumeLimit.selectedMax})." +
                            " Raise to ${volumeLimit.selectedMin}")

                    // Works the same as the lowering branch, using selectedMin as the target.
                    if (audioWrapper.set(streamType, volumeLimit.selectedMin, volumeLevel)) {
                        Logger.d("Volume raised, not too low")
                        analytics.volumeRaised(currentSpeakerName, streamType)
                    } else {
                        val likelyReason = getLikelyReasonForVolumeChangeFailure()
                        Logger.e("Volume raising failed. Likely reason: $likelyReason")
                        analytics.volumeChangeFailed(
                            currentSpeakerName,
                            streamType,
                            volumeLevel,
                            volumeLimit.selectedMin,
                            likelyReason
                        )
                    }
                }
            }
        }
    }
}

package unnamed

import android.app.NotificationManager
import android.media.AudioManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// TODO: describe overall design elements: app states, strategies

class VolumeLimiter(
    private val streamTypes: List<AudioStream>,
    private val audio: VolumeSession,
    private val deviceCallback: AudioDeviceMonitor,
    private val preferences: CoroutineScope2,
    private val volumeRepository: LimitSource,
    private val volumeApplier: AccountStore,
    private val interruptionFilterFlow: CacheManager,
    private val ringerModeHelper: InputMethodHelper,
    private val notificationPolicy: ViewCache,
    private val volumeLogger: VolumeController2,
    private val dispatchers: CoroutineDispatchers,
    private val logger: AppLogger,
) {

    /**
     * While false, addStrategy and removeStrategy do not start or stop strategies, and applyLimits
     * does nothing.
     */
    var started = false

    private lateinit var observerScope: CoroutineScope

    // Current values of flows used to determine volume limits
    var initialized = false
    var musicOnly = false
    var isPlaying = false
    var isRinging = false
    var dndAllowed = false
    var dndRestricted = false

    /** Strategies to apply to the volume limits */
    val activeStrategies = LinkedHashSet<Strategy>()

    private val streamEnabled = mutableMapOf<AudioStream, Boolean>()
    private val streamVolumeLimits = mutableMapOf<AudioStream, VolumeLimit>()

    var normalConfig = DefaultStreams.defaultConfigs.first()
    var activeConfig = normalConfig // The config currently active

    val stateFlow = MutableStateFlow(VolumeLimiterDebugState(normalConfig, normalConfig, false, null))
    val stateFlowView = stateFlow.asStateFlow()

    /** Registers a new strategy and starts it if the limiter is started */
    fun addStrategy(strategy: Strategy) {
        // LinkedHashSet ignores a duplicate add, so this method never starts the same strategy
        // twice. It also keeps registration order for stop().
        val added = activeStrategies.add(strategy)
        if (added && started) {
            startStrategy(strategy)
        }
    }

    fun describeDndState(): String {
        val dnd = notificationPolicy.services.notificationManager.currentInterruptionFilter
        // Reading ringerMode can throw. RINGER_MODE_NORMAL is reported instead, so a description
        // is always produced.
        val currentRingerMode = audio.logger.let { c ->
            try { audio.audioManager.ringerMode }
            catch (e: Exception) {
                c.log("Couldn't access AudioManager.ringerMode")
                c.logException(e, emptyMap())
                AudioManager.RINGER_MODE_NORMAL
            }
        }
        return "DND-${dnd};RING-${currentRingerMode}"
    }

    /** Reloads the limits of the active config, publishes them and restarts [volumeApplier] with them. */
    suspend fun refreshLimits() {
        val config = if (isPlaying && isRinging) {
            DefaultStreams.fallbackConfig
        } else {
            normalConfig
        }
        activeConfig = config
        // The applier is stopped before the new limits are loaded and published, so it is not
        // running while the maps change.
        volumeApplier.stop()
        loadStreamConfig(config)
        publishState()
        volumeApplier.start(
            activeConfig,
            streamTypes,
            LimitsCallback(this),
            ConfigCallback(this),
            observerScope
        )
    }

    /**
     * Stores the current config (including stream limits) into the fields [streamVolumeLimits] and [streamEnabled]
     */
    suspend fun loadStreamConfig(config: VolumeStream) {
        val result = volumeRepository.loadLimits(config, streamTypes)
        // putAll merges, so streams absent from the new result keep their earlier limit and
        // enabled flag.
        streamVolumeLimits.putAll(result.limits)
        streamEnabled.putAll(result.enabled)
    }

    /** Stops and unregisters a strategy */
    fun removeStrategy(strategy: LimiterStrategy) {
        val removed = activeStrategies.remove(strategy)
        if (removed && started) {
            stopStrategy(strategy)
        }
    }

    /** Starts listening for configuration changes. No flow collection will be started before this method is called. */
    fun start() {
        if (started) {
            logger.log("Error: Calling start() when VolumeLimiter is already started")
            KotlinErrors.checkFailed()
            // Returns without creating a second observer scope or a second set of collectors.
            return
        }

        val io = dispatchers.io
        // SupervisorJob keeps a failure in one collector from cancelling the other. stop() cancels
        // the whole scope.
        observerScope = CoroutineScope(io + SupervisorJob())
        started = true
        initialized = false
        preferences.observeStreams()
            .onEach(StreamObserver(this))
            .flowOn(io)
            .launchIn(observerScope)

        val onInterruptionFilterChanged = InterruptionFilterCallback(this)
        interruptionFilterFlow.observe()
            .onEach(InterruptionFilterCollector(this, onInterruptionFilterChanged))
            .flowOn(io)
            .catch { }
            .launchIn(observerScope)

        for (strategy in activeStrategies) {
            startStrategy(strategy)
        }
    }

    private fun startStrategy(strategy: Strategy) {
        try {
            strategy.start(StrategyCallback(this))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            strategy::class.simpleName.let {
                logger.log("Error starting strategy $it")
                logger.logException(e, emptyMap())
            }
        }
    }

    /** Stops listening for configuration changes */
    fun stop() {
        started = false
        // Locking deviceCallback makes the registered check and the unregister one step with
        // respect to other code locking it.
        synchronized(deviceCallback) {
            if (deviceCallback.registered) {
                deviceCallback.audioManager.unregisterAudioDeviceCallback(deviceCallback.callback)
                deviceCallback.registered = false
            }
        }
        for (strategy in activeStrategies) {
            stopStrategy(strategy)
        }
        // stop() may run before start() ever created the scope.
        if (::observerScope.isInitialized) {
            observerScope.cancel()
        }
    }

    private fun stopStrategy(strategy: Strategy) {
        try {
            strategy.stop()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            strategy::class.simpleName.let {
                logger.log("Error stopping strategy $it")
                logger.logException(e, emptyMap())
            }
        }
    }

    /**
     * Publishes the current state of the app to [stateFlow] so that it can be observed
     * if debug mode is activated.
     */
    fun publishState() {
        // A stream missing from the map is published as disabled.
        val musicEnabled = streamEnabled[AudioStream.MUSIC] ?: false
        stateFlow.value = VolumeLimiterDebugState(
            normalConfig,
            activeConfig,
            musicEnabled,
            streamVolumeLimits[AudioStream.MUSIC],
        )
    }

    /**
     * Applies [streamVolumeLimits] to the current volume of the device.
     * Note that some limits will not be applied if the current volume is lower and the limit is
     * a minimum volume limit.
     *
     * Reapply is only done for streams with [streamEnabled] true.
     * Note that if any callers want to add additional logic to adjust streams without regard to
     * streamEnabled, they'll have to do their own reapply. Depending on the usage it might make
     * sense to implement this logic inside this method though.
     */
    @Synchronized
    fun applyLimits() {
        if (!started) return
        for (stream in streamTypes) {
            // When musicOnly is set, only MUSIC is limited. Streams without a loaded limit are
            // skipped.
            if (streamEnabled[stream] == true && (!musicOnly || stream == AudioStream.MUSIC)) {
                val limit = streamVolumeLimits[stream] ?: continue
                val currentVolume = audio.volumeOf(stream)
                when {
                    // The max is checked first, so a stream above its max is never also checked
                    // against its min.
                    currentVolume > limit.max -> {
                        if (audio.tryApply(stream, limit.max, currentVolume)) {
                            volumeLogger.logApplied(normalConfig, stream)
                        } else {
                            val dndState = describeDndState()
                            volumeLogger.logBlocked(
                                normalConfig,
                                stream,
                                currentVolume,
                                limit.max,
                                dndState
                            )
                        }
                    }
                    // Raising to the minimum happens only when both DND flags are set.
                    dndAllowed && dndRestricted && currentVolume < limit.min -> {
                        val interruptionFilter = ringerModeHelper.notificationPolicy.services
                            .notificationManager.currentInterruptionFilter
                        // Filter values from PRIORITY upward mean DND is on. ALL (1) and UNKNOWN
                        // (0) mean it is off.
                        val dndActive = interruptionFilter >= NotificationManager.INTERRUPTION_FILTER_PRIORITY
                        val session = ringerModeHelper.audio
                        val ringerMode = try {
                            session.audioManager.ringerMode
                        } catch (e: Exception) {
                            session.logger.log("Couldn't access AudioManager.ringerMode")
                            session.logger.logException(e, emptyMap())
                            AudioManager.RINGER_MODE_NORMAL
                        }
                        val ringerNormal = ringerMode == AudioManager.RINGER_MODE_NORMAL
                        // Streams kept silent by the current DND filter or ringer mode are not raised
                        when (stream.ordinal) {
                            // Ordinal 0 is skipped under total silence or alarms-only. Ordinals 1
                            // and 4 are skipped whenever DND is on or the ringer is not normal.
                            // Ordinal 2 is skipped only under total silence. Other streams are
                            // always raised.
                            0 -> if (interruptionFilter == NotificationManager.INTERRUPTION_FILTER_NONE ||
                                interruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALARMS
                            ) continue
                            1, 4 -> if (dndActive || !ringerNormal) continue
                            2 -> if (interruptionFilter == NotificationManager.INTERRUPTION_FILTER_NONE) continue
                        }
                        if (audio.tryApply(stream, limit.min, currentVolume)) {
                            volumeLogger.logRestored(normalConfig, stream)
                        } else {
                            // A failed apply is logged with the DND and ringer state that may have
                            // blocked it.
                            val dndState = describeDndState()
                            volumeLogger.logBlocked(
                                normalConfig,
                                stream,
                                currentVolume,
                                limit.min,
                                dndState
                            )
                        }
                    }
                }
            }
        }
    }
}

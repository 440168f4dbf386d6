/*
 * Stores the app's settings in a Preferences DataStore and exposes them through the Settings
 * interface as suspend getters and setters and as Flows. Each accessor goes through readSetting,
 * writeSetting or observeSetting. These build a key name from a SettingKey plus an optional stream
 * sub-key. Keys in protectedKeys are then sent as strings to the overridable readProtected,
 * writeProtected and observeProtected hooks, and all other keys to typed preference keys.
 * Enum-like settings are stored as Int or String and mapped back with a fallback to their DEFAULT.
 * Writes pass through editPreferences, which turns an IOException into an event on eventFlow, and
 * the batch limit writers put all their pairs into a single edit.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

// Picks the preferences key constructor that matches the stored value type
@Suppress("UNCHECKED_CAST")
private fun <T> preferenceKey(name: String, type: KClass<*>): Preferences.Key<T> = when (type) {
    // The cast to Key<T> is unchecked and T is erased, so nothing compares T with type; a Key<Int>
    // is handed out where volumeKey asks for Key<Int?>. An unsupported type throws
    // IllegalArgumentException, which observeSetting turns into flowOf(default) but which
    // readSetting and writeSetting let propagate to the caller.
    Boolean::class -> booleanPreferencesKey(name)
    Int::class -> intPreferencesKey(name)
    Long::class -> longPreferencesKey(name)
    Float::class -> floatPreferencesKey(name)
    String::class -> stringPreferencesKey(name)
    else -> throw IllegalArgumentException("Unsupported type: $type")
} as Preferences.Key<T>

/**
 * Subclasses supply protected storage by overriding the open hooks readProtected, writeProtected
 * and observeProtected. In this class those hooks return the default, emit only the default and
 * store nothing, so protected keys never reach the DataStore through this base code.
 */
abstract class SettingsRepository(
    val dataStore: DataStore<Preferences>,
    val dispatchers: CoroutineDispatchers
) : Settings {

    companion object {
        @JvmStatic
        fun buildVolumeKey(subKey: String, key: SettingKey): String {
            // Every setting name is built here, not only volume ones: with subKey "" the name is
            // "volume" followed by key.key, and with a stream sub-key s it is "volume" + s +
            // key.key. Changing this concatenation would change every stored name and leave
            // previously saved values unreadable.
            return "volume" + subKey + key.key
        }

        @JvmStatic
        fun limitEnabledPair(name: String, enabled: Boolean): Preferences.Pair<Boolean> {
            // Builds a typed key-value pair instead of writing, so callers can collect several
            // pairs and apply them in one putAll inside a single edit.
            val key: Preferences.Key<Boolean> =
                preferenceKey(buildVolumeKey(name, SettingKey.LimitEnabled), Boolean::class)
            return key to enabled
        }

        @JvmStatic
        fun volumeKey(name: String, key: SettingKey): Preferences.Key<Int?> {
            // Typed as Key<Int?> through the unchecked cast in preferenceKey, so the pairs built
            // in volumeLimitPairs can carry VolumeLimit's nullable min and max.
            return preferenceKey(buildVolumeKey(name, key), Int::class)
        }

        @JvmStatic
        fun volumeLimitPairs(name: String, limit: VolumeLimit): List<Preferences.Pair<Int?>> {
            // Yields exactly two pairs per stream key, min first and max second; the batch setters
            // flatten these lists into one edit.
            return listOf(
                volumeKey(name, SettingKey.VolumeMin) to limit.min,
                volumeKey(name, SettingKey.VolumeMax) to limit.max
            )
        }
    }

    // Keys whose values are kept in protected storage instead of plain preferences
    val protectedKeys: Set<SettingKey> = setOf(
        SettingKey.ProModeTrialStartTime,
        SettingKey.AllProModeAllowed,
        SettingKey.ThemeOverrideAllowed,
        SettingKey.ThemeOverride,
        SettingKey.PinAllowed,
        SettingKey.Pin,
        SettingKey.ProSeparateLimitsAllowed,
        SettingKey.ProSeparateLimitsEnabled,
        SettingKey.ProLowerLimitsAllowed,
        SettingKey.ProLowerLimitsEnabled,
        SettingKey.ProWidgetTileAllowed,
        SettingKey.ProVolumeSpikeThreshold,
        SettingKey.ProVolumeSpikeStepsToLower,
        SettingKey.TestProductAllowed,
        SettingKey.Test2ProductAllowed
    )

    // Replay 1 with an extra buffer of 1 and DROP_OLDEST means tryEmit never suspends and never
    // returns false, so editPreferences can signal from any coroutine. A collector that subscribes
    // after a failure still receives the latest event, and bursts of failures collapse into that
    // event.
    val events: MutableSharedFlow<Unit> = MutableSharedFlow(1, 1, BufferOverflow.DROP_OLDEST)
    // Read-only view of events, returned by observeWriteErrors so outside code can collect but not
    // emit.
    val eventFlow: SharedFlow<Unit> = events.asSharedFlow()

    private fun <T> observeSetting(
        key: SettingKey,
        default: T,
        type: KClass<*>,
        parse: (String) -> T,
        subKey: String = ""
    ): Flow<T> {
        // The try only covers building the flow, such as an unsupported type in preferenceKey.
        // Errors raised later, while the flow is being collected, are handled by the catch in
        // observeUnprotected or by the protected hook.
        return try {
            val name = buildVolumeKey(subKey, key)
            // Protected values are kept as strings under the same name and converted with parse,
            // so the type argument is not used on this branch.
            if (protectedKeys.contains(key)) {
                observeProtected(stringPreferencesKey(name), default, parse)
            } else {
                observeUnprotected(preferenceKey<T>(name, type), default)
            }
        } catch (e: Exception) {
            flowOf(default)
        }
    }

    // Reads one snapshot with first() instead of subscribing. There is no catch here, so a
    // DataStore read error reaches the calling getter, unlike the observe path.
    private suspend fun <T> readSetting(
        key: SettingKey,
        default: T,
        type: KClass<*>,
        parse: (String) -> T,
        subKey: String = ""
    ): T {
        val name = buildVolumeKey(subKey, key)
        return if (protectedKeys.contains(key)) {
            readProtected(stringPreferencesKey(name), default, parse)
        } else {
            // Example: if LaunchCount has never been written, the snapshot has no entry for it,
            // the lookup gives null and the caller's default 0 is returned.
            dataStore.data.first()[preferenceKey<T>(name, type)] ?: default
        }
    }

    // Protected values are handed to writeProtected as the raw T, without conversion to a string;
    // it is up to the override to store them.
    private suspend fun <T> writeSetting(key: SettingKey, value: T, type: KClass<*>, subKey: String = "") {
        val name = buildVolumeKey(subKey, key)
        if (protectedKeys.contains(key)) {
            writeProtected(stringPreferencesKey(name), value)
        } else {
            // Goes through writeUnprotected and editPreferences, so an IOException becomes an
            // event on eventFlow instead of an exception for the caller.
            writeUnprotected(preferenceKey<T>(name, type), value)
        }
    }

    // The mode is stored as its value converted with toInt. A stored number that fromValue does
    // not recognise falls back to DEFAULT instead of failing.
    final override suspend fun getBatterySaverMode(): BatterySaverMode {
        val default = BatterySaverMode.DEFAULT.value.toInt()
        val value = withContext(Dispatchers.IO) {
            readSetting(SettingKey.BatterySaverLevel, default, Int::class, String::toInt)
        }
        return BatterySaverMode.fromValue(value) ?: BatterySaverMode.DEFAULT
    }

    final override suspend fun getNotificationClickMode(): NotificationClickMode {
        // NotificationClickMode.value is a Boolean persisted as 1 for true and 0 for false;
        // setNotificationClickMode and observeNotificationClickMode use the same mapping.
        val default = if (NotificationClickMode.DEFAULT.value) 1 else 0
        val value = withContext(Dispatchers.IO) {
            readSetting(SettingKey.NotificationClickAction, default, Int::class, String::toInt)
        }
        return NotificationClickMode.fromValue(value) ?: NotificationClickMode.DEFAULT
    }

    final override suspend fun getSelectedSpeaker(): VolumeStream {
        // The speaker is stored by enum name, so renaming a VolumeStream constant makes fromName
        // return null for old data, and the result becomes DEFAULT.
        val default = VolumeStream.DEFAULT.name
        val name = withContext(Dispatchers.IO) {
            readSetting(SettingKey.SelectedSpeakerName, default, String::class, { it })
        }
        return VolumeStream.fromName(name) ?: VolumeStream.DEFAULT
    }

    // ThemeOverride is in protectedKeys, so this read goes through readProtected and parses the
    // stored string with toInt.
    final override suspend fun getThemeMode(): ThemeMode {
        val default = ThemeMode.DEFAULT.value.toInt()
        val value = withContext(Dispatchers.IO) {
            readSetting(SettingKey.ThemeOverride, default, Int::class, String::toInt)
        }
        return ThemeMode.fromValue(value) ?: ThemeMode.DEFAULT
    }

    final override suspend fun getStreamVolume(stream: AudioStream): Int? {
        // Stream volumes are always keyed under VolumeStream.GLOBAL, so they do not depend on the
        // selected speaker.
        val name = StreamKeys.keyOf(VolumeStream.GLOBAL, stream)
        val volume = withContext(Dispatchers.IO) {
            // -1 is used as the default to mark a volume that was never saved.
            readSetting(SettingKey.StreamVolume, -1, Int::class, String::toInt, name)
        }
        // Example: with nothing stored, readSetting returns -1 and the method returns null, while
        // a stored 7 returns 7. An explicitly stored -1 also reads as null.
        if (volume != -1) {
            return volume
        }
        return null
    }

    final override suspend fun setSnoozeTimes(start: Long, end: Long) {
        // These are two separate edits, so a collector can see the new start time before the new
        // end time. Because editPreferences swallows IOException, a failed first write does not
        // stop the second.
        withContext(Dispatchers.IO) { writeSetting(SettingKey.SnoozeStartTime, start, Long::class) }
        withContext(Dispatchers.IO) { writeSetting(SettingKey.SnoozeEndTime, end, Long::class) }
    }

    final override suspend fun setLastNoiseWarningTime(time: Long) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.LastNoiseWarningTime, time, Long::class) }
    }

    final override fun observeSingleVolumeControlEnabled(): Flow<Boolean> =
        observeSetting(SettingKey.SingleVolumeControlEnabled, false, Boolean::class, String::toBoolean)

    final override suspend fun isRatingDialogShown(): Boolean =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.RatingDialogShown, false, Boolean::class, String::toBoolean)
        }

    final override suspend fun getLastNoiseWarningTime(): Long =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.LastNoiseWarningTime, 0L, Long::class, String::toLong)
        }

    final override fun observeWasNoiseWarningShown(): Flow<Boolean> =
        observeSetting(SettingKey.WasNoiseWarningShown, false, Boolean::class, String::toBoolean)

    final override suspend fun isProLowerLimitsEnabled(): Boolean =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.ProLowerLimitsEnabled, false, Boolean::class, String::toBoolean)
        }

    final override suspend fun isVolumeNumbersEnabled(): Boolean =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.VolumeNumbersEnabled, true, Boolean::class, String::toBoolean)
        }

    final override suspend fun setProLowerLimitsAllowed(allowed: Boolean) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.ProLowerLimitsAllowed, allowed, Boolean::class) }
    }

    // Pin is protected, so the flow comes from observeProtected with an identity parser and
    // defaults to an empty string.
    final override fun observePin(): Flow<String> =
        observeSetting(SettingKey.Pin, "", String::class, { it })

    final override suspend fun getSnoozeStartTime(): Long =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.SnoozeStartTime, 0L, Long::class, String::toLong)
        }

    final override fun observePinAllowed(): Flow<Boolean> =
        observeSetting(SettingKey.PinAllowed, false, Boolean::class, String::toBoolean)

    final override suspend fun setPin(pin: String) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.Pin, pin, String::class) }
    }

    final override fun observeVolumeNumbersEnabled(): Flow<Boolean> =
        observeSetting(SettingKey.VolumeNumbersEnabled, true, Boolean::class, String::toBoolean)

    final override suspend fun isProSeparateLimitsEnabled(): Boolean =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.ProSeparateLimitsEnabled, false, Boolean::class, String::toBoolean)
        }

    final override suspend fun setOnboardingCompleted(completed: Boolean) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.OnboardingCompleted, completed, Boolean::class) }
    }

    final override suspend fun isSingleVolumeControlEnabled(): Boolean =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.SingleVolumeControlEnabled, false, Boolean::class, String::toBoolean)
        }

    final override fun observeProLowerLimitsAllowed(): Flow<Boolean> =
        observeSetting(SettingKey.ProLowerLimitsAllowed, false, Boolean::class, String::toBoolean)

    final override suspend fun setVolumeNumbersEnabled(enabled: Boolean) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.VolumeNumbersEnabled, enabled, Boolean::class) }
    }

    final override suspend fun getNoiseWarningCount(): Int =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.NoiseWarningCount, 0, Int::class, String::toInt)
        }

    final override suspend fun setProModeTrialStartTime(time: Long) {
        // ProModeTrialStartTime is protected, so the Long goes to writeProtected without being
        // stored in plain preferences.
        withContext(Dispatchers.IO) { writeSetting(SettingKey.ProModeTrialStartTime, time, Long::class) }
    }

    final override suspend fun setLaunchCount(count: Int) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.LaunchCount, count, Int::class) }
    }

    final override suspend fun setLimitNotificationEnabled(enabled: Boolean) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.LimitNotificationEnabled, enabled, Boolean::class) }
    }

    final override suspend fun isNoiseMonitorEnabled(): Boolean =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.NoiseMonitorEnabled, false, Boolean::class, String::toBoolean)
        }

    final override fun observeNotificationClickMode(): Flow<NotificationClickMode> {
        val default = if (NotificationClickMode.DEFAULT.value) 1 else 0
        val values = observeSetting(SettingKey.NotificationClickAction, default, Int::class, String::toInt)
        // The mapping runs for each emission, so an unknown stored number shows up downstream as
        // DEFAULT instead of as an error.
        return values.map { NotificationClickMode.fromValue(it) ?: NotificationClickMode.DEFAULT }
    }

    final override suspend fun isNotificationHigherPriorityEnabled(): Boolean =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.NotificationHigherPriorityEnabled, false, Boolean::class, String::toBoolean)
        }

    final override suspend fun setProSeparateLimitsAllowed(allowed: Boolean) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.ProSeparateLimitsAllowed, allowed, Boolean::class) }
    }

    final override fun observeWriteErrors(): Flow<Unit> {
        // The flow replays the most recent write failure to each new collector and never
        // completes.
        return eventFlow
    }

    final override suspend fun setNoiseMonitorEnabled(enabled: Boolean) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.NoiseMonitorEnabled, enabled, Boolean::class) }
    }

    final override fun observeAnalyticsOptedIn(): Flow<Boolean?> =
        observeSetting<Boolean?>(SettingKey.AnalyticsOptedIn, null, Boolean::class, String::toBoolean)

    final override suspend fun setNoiseWarningCount(count: Int) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.NoiseWarningCount, count, Int::class) }
    }

    final override suspend fun setTestProductAllowed(allowed: Boolean) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.TestProductAllowed, allowed, Boolean::class) }
    }

    final override suspend fun setNotificationHigherPriorityEnabled(enabled: Boolean) {
        withContext(Dispatchers.IO) {
            writeSetting(SettingKey.NotificationHigherPriorityEnabled, enabled, Boolean::class)
        }
    }

    final override suspend fun setThemeMode(mode: ThemeMode) {
        val value = mode.value.toInt()
        withContext(Dispatchers.IO) { writeSetting(SettingKey.ThemeOverride, value, Int::class) }
    }

    final override suspend fun setLastVersionCode(versionCode: Int) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.LastVersionCode, versionCode, Int::class) }
    }

    final override fun observeThemeOverrideAllowed(): Flow<Boolean> =
        observeSetting(SettingKey.ThemeOverrideAllowed, false, Boolean::class, String::toBoolean)

    final override suspend fun getLimitHitCount(): Int =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.LimitHitCount, 0, Int::class, String::toInt)
        }

    final override fun observeProModeTrialStartTime(): Flow<Long> =
        observeSetting(SettingKey.ProModeTrialStartTime, 0L, Long::class, String::toLong)

    final override fun observeLimitEnabled(device: VolumeStream, stream: AudioStream): Flow<Boolean> {
        // Limit-enabled state is stored per device and audio stream through the sub-key built by
        // StreamKeys.keyOf.
        val name = StreamKeys.keyOf(device, stream)
        return observeSetting(SettingKey.LimitEnabled, false, Boolean::class, String::toBoolean, name)
    }

    final override suspend fun setNoiseWarningShown(shown: Boolean) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.WasNoiseWarningShown, shown, Boolean::class) }
    }

    final override suspend fun isProSeparateLimitsAllowed(): Boolean =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.ProSeparateLimitsAllowed, false, Boolean::class, String::toBoolean)
        }

    final override suspend fun setLimitsEnabledByKey(limits: Map<StreamKey, Boolean>) {
        // One pair per map entry. All of them are written by writeLimitEnabledPairs in a single
        // edit, so the entries are applied together or, on IOException, not at all.
        val list = ArrayList<Preferences.Pair<*>>(limits.size)
        for ((key, enabled) in limits) {
            list.add(limitEnabledPair(StreamKeys.keyOf(key.volumeStream, key.audioStream), enabled))
        }
        writeLimitEnabledPairs(list)
    }

    final override suspend fun getLastVersionCode(): Int =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.LastVersionCode, 0, Int::class, String::toInt)
        }

    final override suspend fun getBatterySaverModeValue(): BatterySaverMode {
        // Delegates to getBatterySaverMode, so both return the same result.
        return getBatterySaverMode()
    }

    final override suspend fun setProSeparateLimitsEnabled(enabled: Boolean) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.ProSeparateLimitsEnabled, enabled, Boolean::class) }
    }

    final override suspend fun isProWidgetTileAllowed(): Boolean =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.ProWidgetTileAllowed, false, Boolean::class, String::toBoolean)
        }

    final override suspend fun setStreamVolume(stream: AudioStream, volume: Int) {
        val name = StreamKeys.keyOf(VolumeStream.GLOBAL, stream)
        // Writing -1 here reads back as null from getStreamVolume, because -1 is the not-saved
        // marker.
        withContext(Dispatchers.IO) { writeSetting(SettingKey.StreamVolume, volume, Int::class, name) }
    }

    final override suspend fun isThemeOverrideAllowed(): Boolean =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.ThemeOverrideAllowed, false, Boolean::class, String::toBoolean)
        }

    final override suspend fun setVolumeLimitsByKey(limits: Map<StreamKey, VolumeLimit>) {
        // Each entry adds two pairs; for example, a map of three stream keys gives six pairs,
        // written in one edit.
        val list = ArrayList<Preferences.Pair<*>>()
        for ((key, limit) in limits) {
            list.addAll(volumeLimitPairs(StreamKeys.keyOf(key.volumeStream, key.audioStream), limit))
        }
        writeVolumeLimitPairs(list)
    }

    final override suspend fun setProVolumeSpikeStepsToLower(steps: Int) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.ProVolumeSpikeStepsToLower, steps, Int::class) }
    }

    final override suspend fun setAllProModeAllowed(allowed: Boolean) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.AllProModeAllowed, allowed, Boolean::class) }
    }

    final override suspend fun setProLowerLimitsEnabled(enabled: Boolean) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.ProLowerLimitsEnabled, enabled, Boolean::class) }
    }

    final override suspend fun getThemeModeValue(): ThemeMode {
        return getThemeMode()
    }

    final override suspend fun setSingleVolumeControlEnabled(enabled: Boolean) {
        withContext(Dispatchers.IO) {
            writeSetting(SettingKey.SingleVolumeControlEnabled, enabled, Boolean::class)
        }
    }

    final override suspend fun isTestProductAllowed(): Boolean =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.TestProductAllowed, false, Boolean::class, String::toBoolean)
        }

    final override suspend fun isVolumeSpikeProtectionEnabled(): Boolean =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.VolumeSpikeProtectionEnabled, false, Boolean::class, String::toBoolean)
        }

    final override suspend fun getLastRatingPromptTime(): Long =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.LastRatingPromptTime, 0L, Long::class, String::toLong)
        }

    final override fun observeProSeparateLimitsEnabled(): Flow<Boolean> =
        observeSetting(SettingKey.ProSeparateLimitsEnabled, false, Boolean::class, String::toBoolean)

    final override suspend fun isOnboardingCompleted(): Boolean =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.OnboardingCompleted, false, Boolean::class, String::toBoolean)
        }

    final override suspend fun setLastBackupTime(time: Long) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.LastBackupTime, time, Long::class) }
    }

    final override suspend fun getLaunchCount(): Int =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.LaunchCount, 0, Int::class, String::toInt)
        }

    final override fun observeProVolumeSpikeThreshold(): Flow<Float> =
        observeSetting(SettingKey.ProVolumeSpikeThreshold, 6.0f, Float::class, String::toFloat)

    final override suspend fun wasNoiseWarningShown(): Boolean =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.WasNoiseWarningShown, false, Boolean::class, String::toBoolean)
        }

    final override fun observeSelectedSpeaker(): Flow<VolumeStream> {
        val default = VolumeStream.DEFAULT.name
        val names = observeSetting(SettingKey.SelectedSpeakerName, default, String::class, { it })
        // An unknown stored name maps to DEFAULT for each emission, in the same way as
        // getSelectedSpeaker.
        return names.map { VolumeStream.fromName(it) ?: VolumeStream.DEFAULT }
    }

    final override suspend fun isProLowerLimitsAllowed(): Boolean =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.ProLowerLimitsAllowed, false, Boolean::class, String::toBoolean)
        }

    final override suspend fun isAllProModeAllowed(): Boolean =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.AllProModeAllowed, false, Boolean::class, String::toBoolean)
        }

    final override fun observeNotificationHigherPriorityEnabled(): Flow<Boolean> =
        observeSetting(SettingKey.NotificationHigherPriorityEnabled, false, Boolean::class, String::toBoolean)

    final override suspend fun setInstallTime(time: Long) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.InstallTime, time, Long::class) }
    }

    final override fun observeProWidgetTileAllowed(): Flow<Boolean> =
        observeSetting(SettingKey.ProWidgetTileAllowed, false, Boolean::class, String::toBoolean)

    final override suspend fun setVolumeSpikeProtectionEnabled(enabled: Boolean) {
        withContext(Dispatchers.IO) {
            writeSetting(SettingKey.VolumeSpikeProtectionEnabled, enabled, Boolean::class)
        }
    }

    // Emits on the event flow when the preferences file can't be written
    suspend fun editPreferences(transform: suspend (MutablePreferences) -> Unit) {
        // dataStore.edit applies the transform as one atomic update. Only IOException is caught;
        // any other exception, including cancellation, propagates. After a caught failure the
        // caller returns normally, so setters report write failures only through eventFlow.
        try {
            dataStore.edit(transform)
        } catch (e: IOException) {
            events.tryEmit(Unit)
        }
    }

    final override suspend fun setLimitsEnabled(devices: List<VolumeStream>, stream: AudioStream, enabled: Boolean) {
        // Every device gets the same enabled flag for the one audio stream. An empty device list
        // still runs an edit that changes nothing.
        val list = ArrayList<Preferences.Pair<*>>(devices.size)
        for (device in devices) {
            list.add(limitEnabledPair(StreamKeys.keyOf(device, stream), enabled))
        }
        writeLimitEnabledPairs(list)
    }

    final override suspend fun setPlaySoundEnabled(enabled: Boolean) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.PlaySoundEnabled, enabled, Boolean::class) }
    }

    final override suspend fun getSelectedSpeakerValue(): VolumeStream {
        // Delegates to getSelectedSpeaker.
        return getSelectedSpeaker()
    }

    final override suspend fun setProVolumeSpikeThreshold(threshold: Float) {
        // Protected setting, so the Float is passed to writeProtected instead of a float
        // preference.
        withContext(Dispatchers.IO) { writeSetting(SettingKey.ProVolumeSpikeThreshold, threshold, Float::class) }
    }

    final override fun observeProVolumeSpikeStepsToLower(): Flow<Int> =
        observeSetting(SettingKey.ProVolumeSpikeStepsToLower, 2, Int::class, String::toInt)

    final override suspend fun getSnoozeEndTime(): Long =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.SnoozeEndTime, 0L, Long::class, String::toLong)
        }

    final override suspend fun setLimitHitCount(count: Int) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.LimitHitCount, count, Int::class) }
    }

    final override suspend fun setStartOnBootEnabled(enabled: Boolean) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.StartOnBootEnabled, enabled, Boolean::class) }
    }

    final override fun observeThemeMode(): Flow<ThemeMode> {
        val default = ThemeMode.DEFAULT.value.toInt()
        val values = observeSetting(SettingKey.ThemeOverride, default, Int::class, String::toInt)
        // Uses the same toInt storage and DEFAULT fallback as getThemeMode, through the protected
        // path.
        return values.map { ThemeMode.fromValue(it) ?: ThemeMode.DEFAULT }
    }

    final override suspend fun getNotificationClickModeValue(): NotificationClickMode {
        // Delegates to getNotificationClickMode.
        return getNotificationClickMode()
    }

    final override suspend fun setProWidgetTileAllowed(allowed: Boolean) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.ProWidgetTileAllowed, allowed, Boolean::class) }
    }

    final override suspend fun setLastRatingPromptTime(time: Long) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.LastRatingPromptTime, time, Long::class) }
    }

    open suspend fun <T> readProtected(key: Preferences.Key<String>, default: T, parse: (String) -> T): T {
        // The base version ignores key and parse and returns default; an override is expected to
        // read the stored string and convert it with parse.
        return default
    }

    final override suspend fun setPinAllowed(allowed: Boolean) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.PinAllowed, allowed, Boolean::class) }
    }

    final override suspend fun isTest2ProductAllowed(): Boolean =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.Test2ProductAllowed, false, Boolean::class, String::toBoolean)
        }

    open fun <T> observeProtected(key: Preferences.Key<String>, default: T, parse: (String) -> T): Flow<T> {
        // The base version emits default once and then completes, so collectors never see later
        // changes.
        return flowOf(default)
    }

    final override fun observeAllProModeAllowed(): Flow<Boolean> =
        observeSetting(SettingKey.AllProModeAllowed, false, Boolean::class, String::toBoolean)

    final override suspend fun isLimitNotificationEnabled(): Boolean =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.LimitNotificationEnabled, false, Boolean::class, String::toBoolean)
        }

    final override suspend fun setRatingDialogShown(shown: Boolean) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.RatingDialogShown, shown, Boolean::class) }
    }

    final override suspend fun isStartOnBootEnabled(): Boolean =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.StartOnBootEnabled, false, Boolean::class, String::toBoolean)
        }

    fun <T> observeUnprotected(key: Preferences.Key<T>, default: T): Flow<T> {
        // The first distinctUntilChanged drops emissions caused by changes to other keys in the
        // same DataStore, because each preferences snapshot is emitted whole.
        val values = dataStore.data.map { it[key] }.distinctUntilChanged()
        // The second distinctUntilChanged merges an absent value with a stored value equal to the
        // default. Example: with default true, a stored true that is later removed emits true only
        // once.
        val withDefault = values.map { it ?: default }.distinctUntilChanged()
        // On an upstream read error the flow emits default once and then completes, so collectors
        // stop receiving updates for this key.
        return withDefault.catch { emit(default) }
    }

    final override suspend fun setVolumeLimits(devices: List<VolumeStream>, stream: AudioStream, limit: VolumeLimit) {
        val list = ArrayList<Preferences.Pair<*>>()
        // The same VolumeLimit is applied to every listed device for this stream, two pairs per
        // device, in one edit.
        for (device in devices) {
            list.addAll(volumeLimitPairs(StreamKeys.keyOf(device, stream), limit))
        }
        writeVolumeLimitPairs(list)
    }

    final override suspend fun getProVolumeSpikeStepsToLower(): Int =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.ProVolumeSpikeStepsToLower, 2, Int::class, String::toInt)
        }

    final override suspend fun setRatingPromptCount(count: Int) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.RatingPromptCount, count, Int::class) }
    }

    final override suspend fun getRatingPromptCount(): Int =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.RatingPromptCount, 0, Int::class, String::toInt)
        }

    final override suspend fun getProPurchaseTime(): Long =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.ProPurchaseTime, 0L, Long::class, String::toLong)
        }

    final override suspend fun setThemeOverrideAllowed(allowed: Boolean) {
        withContext(Dispatchers.IO) { writeSetting(SettingKey.ThemeOverrideAllowed, allowed, Boolean::class) }
    }

    suspend fun writeLimitEnabledPairs(list: ArrayList<Preferences.Pair<*>>) {
        // Batch writes put typed pairs straight into preferences, bypassing writeProtected. The
        // check throws IllegalStateException through error() if LimitEnabled is listed as
        // protected; with the set above it passes.
        if (protectedKeys.contains(SettingKey.LimitEnabled)) {
            error("Writing multiple limit enabled states in one transaction requires unprotected values")
        }
        withContext(Dispatchers.IO) {
            // Spreading the list into putAll inside one editPreferences call writes every pair in
            // the same transaction.
            editPreferences { it.putAll(*list.toTypedArray()) }
        }
    }

    final override fun observePlaySoundEnabled(): Flow<Boolean> =
        observeSetting(SettingKey.PlaySoundEnabled, true, Boolean::class, String::toBoolean)

    final override fun observeProLowerLimitsEnabled(): Flow<Boolean> =
        observeSetting(SettingKey.ProLowerLimitsEnabled, false, Boolean::class, String::toBoolean)

    // The base version discards the value; only an override persists protected settings.
    open suspend fun <T> writeProtected(key: Preferences.Key<String>, value: T) {
    }

    final override suspend fun setSelectedSpeaker(speaker: VolumeStream) {
        // Stored by name so that getSelectedSpeaker and observeSelectedSpeaker can map it back
        // with fromName.
        val name = speaker.name
        withContext(Dispatchers.IO) { writeSetting(SettingKey.SelectedSpeakerName, name, String::class) }
    }

    final override fun observeBatterySaverMode(): Flow<BatterySaverMode> {
        val default = BatterySaverMode.DEFAULT.value.toInt()
        val values = observeSetting(SettingKey.BatterySaverLevel, default, Int::class, String::toInt)
        // An unknown stored level becomes DEFAULT for each emission.
        return values.map { BatterySaverMode.fromValue(it) ?: BatterySaverMode.DEFAULT }
    }

    final override suspend fun getLastBackupTime(): Long =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.LastBackupTime, 0L, Long::class, String::toLong)
        }

    final override suspend fun isPinAllowed(): Boolean =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.PinAllowed, false, Boolean::class, String::toBoolean)
        }

    suspend fun <T> writeUnprotected(key: Preferences.Key<T>, value: T) {
        // The typed assignment stores the value under a key of the matching type; failures surface
        // only through editPreferences.
        editPreferences { it[key] = value }
    }

    final override suspend fun setBatterySaverMode(mode: BatterySaverMode) {
        val value = mode.value.toInt()
        withContext(Dispatchers.IO) { writeSetting(SettingKey.BatterySaverLevel, value, Int::class) }
    }

    final override suspend fun setNotificationClickMode(mode: NotificationClickMode) {
        // Same 1/0 encoding as the getters, so a round trip preserves the Boolean.
        val value = if (mode.value) 1 else 0
        withContext(Dispatchers.IO) { writeSetting(SettingKey.NotificationClickAction, value, Int::class) }
    }

    suspend fun writeVolumeLimitPairs(list: ArrayList<Preferences.Pair<*>>) {
        // Both halves of a limit must be unprotected, because the pairs are written directly in
        // one edit; otherwise error() throws IllegalStateException before anything is written.
        if (protectedKeys.contains(SettingKey.VolumeMin) || protectedKeys.contains(SettingKey.VolumeMax)) {
            error("Writing multiple limits in one transaction requires unprotected values")
        }
        withContext(Dispatchers.IO) {
            editPreferences { it.putAll(*list.toTypedArray()) }
        }
    }

    final override suspend fun setAnalyticsOptedIn(optedIn: Boolean?) {
        // AnalyticsOptedIn is not protected, so this goes to a plain Boolean preference through
        // writeUnprotected.
        withContext(Dispatchers.IO) { writeSetting(SettingKey.AnalyticsOptedIn, optedIn, Boolean::class) }
    }

    final override suspend fun getInstallTime(): Long =
        withContext(Dispatchers.IO) {
            readSetting(SettingKey.InstallTime, 0L, Long::class, String::toLong)
        }

    final override fun observeVolumeLimit(device: VolumeStream, stream: AudioStream): Flow<VolumeLimit> {
        val name = StreamKeys.keyOf(device, stream)
        // -1 marks "no bound" for both ends of the limit.
        val minFlow = observeSetting(SettingKey.VolumeMin, -1, Int::class, String::toInt, name)
        val maxFlow = observeSetting(SettingKey.VolumeMax, -1, Int::class, String::toInt, name)
        // combine emits only after both flows have emitted, then again on each change to either
        // one. Example: with a stored min of 3 and no stored max, the result is VolumeLimit(3,
        // null).
        return combine(minFlow, maxFlow) { min, max ->
            VolumeLimit(min.takeIf { it != -1 }, max.takeIf { it != -1 })
        }
    }

    final override fun observeProSeparateLimitsAllowed(): Flow<Boolean> =
        observeSetting(SettingKey.ProSeparateLimitsAllowed, false, Boolean::class, String::toBoolean)

    final override suspend fun isPlaySoundEnabled(): Boolean =
        withContext(Dispatchers.IO) {
            // Defaults to true when never set, as VolumeNumbersEnabled does.
            readSetting(SettingKey.PlaySoundEnabled, true, Boolean::class, String::toBoolean)
        }
}

/*
 * Adapts a SharedPreferences store to IUserPreferences so that only three kinds of setting are
 * actually read: per-stream volume limits, one global enabled flag and a battery saver flag. Every
 * write method returns Unit and never touches the store. Every other read returns a fixed default,
 * wrapped in flowOf when a Flow is required, so each flow emits one value and then completes. The
 * stored values are read when readVolumeLimits or readVolumeLimitEnabled is called, not when the
 * returned flow is collected, so later edits to the store never reach a flow that already exists.
 */
package com.priravio.volumelimiter.data

import android.content.SharedPreferences
import com.priravio.volumelimiter.model.BatterySaverLevel
import com.priravio.volumelimiter.model.DEFAULT_BATTERY_SAVER_LEVEL
import com.priravio.volumelimiter.model.DefaultSpeakers
import com.priravio.volumelimiter.model.SpeakerName
import com.priravio.volumelimiter.model.StreamType
import com.priravio.volumelimiter.model.ThemeOverride
import com.priravio.volumelimiter.model.DEFAULT_THEME_OVERRIDE
import com.priravio.volumelimiter.model.VolumeLimit
import com.priravio.volumelimiter.notification.action.content.ContentActionId
import com.priravio.volumelimiter.notification.action.content.DEFAULT_CONTENT_ACTION
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Just sufficient to read user preferences from the original Volume Limiter app.
 */
class OriginalAppUserPreferences(
    private val sharedPreferences: SharedPreferences
) : IUserPreferences {

    // Essential preferences from original app.
    private val keyEnabled = "key_enable_volume_limit"
    /**
     * Only wasBatterySaverEnabled reads this key; readBatterySaverLevelFlow ignores it and returns
     * the default level.
     */
    private val keyBatterySaver = "key_battery_saver"

    // Key format used by the original app for per-stream limits.
    fun getVolumeLimitKey(type: StreamType): String {
        // The when is used as an expression with no else branch, so Kotlin requires it to cover
        // every StreamType; a new enum constant stops compilation here until it gets a name.
        val name = when (type) {
            StreamType.MUSIC -> "music"
            StreamType.RING -> "ring"
            StreamType.ALARM -> "alarm"
            StreamType.VOICE_CALL -> "voicecall"
            StreamType.NOTIFICATION -> "notification"
            StreamType.SYSTEM -> "system"
        }
        // The stream name is placed inside a fixed prefix and suffix, so VOICE_CALL gives
        // "key_max_voicecall_volume_steps" and MUSIC gives "key_max_music_volume_steps".
        return "key_max_${name}_volume_steps"
    }

    // Writes are no-ops.
    override suspend fun writeVolumeLimits(speakerName: SpeakerName, streamType: StreamType, volumeLimit: VolumeLimit) = Unit
    /**
     * Calls here succeed with no error, so callers cannot tell that nothing was stored.
     */
    override suspend fun writeLowerLimitsAllowed(allowed: Boolean) = Unit
    override suspend fun writeSeparateLimitsEnabled(enabled: Boolean) = Unit
    override suspend fun writeSystemMaxVolume(streamType: StreamType, maxVolumeSteps: Int) = Unit
    override suspend fun writeVolumeLimitEnabled(
        speakerName: SpeakerName,
        streamType: StreamType,
        enabled: Boolean
    ) = Unit
    override suspend fun writeLowerLimitsEnabled(enabled: Boolean) = Unit
    override suspend fun writeThemeOverride(themeOverride: ThemeOverride) = Unit
    override suspend fun writePin(pin: String) = Unit
    override suspend fun writePinAllowed(pinAllowed: Boolean) = Unit
    override suspend fun writeBatterySaverLevel(batterySaverLevel: BatterySaverLevel) = Unit
    override suspend fun writeServiceActive(serviceActive: Boolean) = Unit
    override suspend fun writeFirstAppVersion(firstVersion: Int) = Unit
    override suspend fun writeAppVersion(appVersion: Int) = Unit
    override suspend fun writeNumAppLaunches(numberOfLaunches: Int) = Unit
    override suspend fun writeLastUpdateTime(newTime: Long) = Unit
    override suspend fun writeFirstInstallTime(newTime: Long) = Unit
    override suspend fun writeLastFeedbackRequestTime(newTime: Long) = Unit
    override suspend fun writeWasReviewRequested(shown: Boolean) = Unit
    override suspend fun writeLastFeedbackRequestVersion(versionCode: Int) = Unit
    override suspend fun writeWasLastFeedbackPositive(positive: Boolean) = Unit
    override suspend fun writeSelectedSpeakerName(speakerName: SpeakerName) = Unit
    override suspend fun writeTestProductAllowed(allowed: Boolean) = Unit
    override suspend fun writeTest2ProductAllowed(allowed: Boolean) = Unit
    override suspend fun writeThemeOverrideAllowed(allowed: Boolean) = Unit
    override suspend fun writeSeparateLimitsAllowed(allowed: Boolean) = Unit
    override suspend fun writeSingleVolumeControlEnabled(enabled: Boolean) = Unit
    override suspend fun writeNotificationClickAction(contentActionId: ContentActionId) = Unit

    // All set to empty or default values.
    override suspend fun getSelectedSpeakerName(): SpeakerName = DefaultSpeakers.INITIAL_VALUE
    /**
     * The flow emits the initial speaker once and then completes, so a collector waiting for a
     * speaker change never receives one.
     */
    override fun readSelectedSpeakerNameFlow(): Flow<SpeakerName> = flowOf(DefaultSpeakers.INITIAL_VALUE)
    override suspend fun isPinAllowed(): Boolean = false
    override suspend fun isTest2ProductAllowed(): Boolean = false
    override suspend fun getAppVersion(): Int = 0
    override suspend fun isThemeOverrideAllowed(): Boolean = false
    /**
     * Null for every stream type, so callers must handle a missing system maximum.
     */
    override suspend fun readSystemMaxVolume(type: StreamType): Int? = null
    override suspend fun getLastUpdateTime(): Long = 0
    override fun readSingleVolumeControlEnabled(): Flow<Boolean> = flowOf(false)
    override suspend fun getFirstAppVersion(): Int = 0
    override suspend fun getLastFeedbackRequestTime(): Long = 0
    override suspend fun wasReviewRequested(): Boolean = false
    override suspend fun getFirstInstallTime(): Long = 0
    override fun readThemeOverrideFlow(): Flow<ThemeOverride> = flowOf(DEFAULT_THEME_OVERRIDE)
    /**
     * Fixed at 0 and never derived from the enabled flag that readVolumeLimitEnabled reads, so the
     * two can report different things.
     */
    override suspend fun getEnabledLimitsCount(): Int = 0
    override suspend fun getLastFeedbackRequestVersion(): Int = 0
    override suspend fun getThemeOverride(): ThemeOverride = DEFAULT_THEME_OVERRIDE
    override fun readSeparateLimitsEnabled(): Flow<Boolean> = flowOf(false)
    override fun readLowerLimitsAllowed(): Flow<Boolean> = flowOf(false)
    override fun readBatterySaverLevelFlow(): Flow<BatterySaverLevel> = flowOf(DEFAULT_BATTERY_SAVER_LEVEL)
    override suspend fun wasLastFeedbackPositive(): Boolean? = null
    override fun readNotificationClickAction(): Flow<ContentActionId> = flowOf(DEFAULT_CONTENT_ACTION)
    override fun readTestProductAllowed(): Flow<Boolean> = flowOf(false)
    override suspend fun readPin(): String = ""
    override fun readSeparateLimitsAllowed(): Flow<Boolean> = flowOf(false)
    override fun readTest2ProductAllowed(): Flow<Boolean> = flowOf(false)
    override fun readPinAllowed(): Flow<Boolean> = flowOf(false)
    override fun readPinFlow(): Flow<String> = flowOf("")
    override suspend fun getNumAppLaunches(): Int = 0
    override fun readThemeOverrideAllowed(): Flow<Boolean> = flowOf(false)
    override fun readLowerLimitsEnabled(): Flow<Boolean> = flowOf(false)
    override suspend fun isLowerLimitsAllowed(): Boolean = false
    override suspend fun isServiceActive(): Boolean = false
    override suspend fun isTestProductAllowed(): Boolean = false
    override suspend fun getNotificationClickAction(): ContentActionId = DEFAULT_CONTENT_ACTION
    override suspend fun isSeparateLimitsAllowed(): Boolean = false
    override fun readVolumeLimits(
        speakerName: SpeakerName,
        streamType: StreamType
    ): Flow<VolumeLimit?> {
        // The key depends only on streamType and speakerName is ignored, so every speaker gets the
        // same stored limit for a given stream.
        val key = getVolumeLimitKey(streamType)
        // -1 marks a missing key, because getInt returns the supplied default when the key is
        // absent.
        val limit = sharedPreferences.getInt(key, -1)
        // A stored value becomes a limit whose first argument is always 0 and whose second is the
        // stored step count, so a stored 7 gives VolumeLimit(0, 7); a missing key emits null
        // instead.
        return flowOf(
            if (limit != -1) VolumeLimit(0, limit) else null
        )
    }

    override fun readVolumeLimitEnabled(
        speakerName: SpeakerName,
        streamType: StreamType
    ): Flow<Boolean> {
        // The store holds one global flag, so the same Boolean is returned for every speaker and
        // stream, and it is false when the key is missing.
        return flowOf(sharedPreferences.getBoolean(keyEnabled, false))
    }

    /**
     * This is not an interface override, so a caller needs a reference of this concrete type to
     * reach it.
     */
    fun wasBatterySaverEnabled(): Boolean {
        // An absent key reads as false, the same as a stored false.
        return sharedPreferences.getBoolean(keyBatterySaver, false)
    }

    companion object
}

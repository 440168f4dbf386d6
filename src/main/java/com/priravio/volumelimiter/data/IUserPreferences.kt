/*
 * Declares every stored setting as a reader and a writer. Settings that can be observed have a
 * Flow form, while one-shot suspend reads return the value at the time of the call. Counters,
 * times and versions have only the one-shot form. The interface has no remove, clear or increment
 * calls, so every change is a full overwrite by a write call.
 */
package com.priravio.volumelimiter.data

import com.priravio.volumelimiter.model.BatterySaverLevel
import com.priravio.volumelimiter.model.SpeakerName
import com.priravio.volumelimiter.model.StreamType
import com.priravio.volumelimiter.model.ThemeOverride
import com.priravio.volumelimiter.model.VolumeLimit
import com.priravio.volumelimiter.notification.action.content.ContentActionId
import kotlinx.coroutines.flow.Flow

/**
 * The app's preferences store.
 */
interface IUserPreferences {
    /**
     * One-shot read with no Flow form, so a caller sees a later change only by calling again.
     */
    suspend fun isServiceActive(): Boolean
    suspend fun writeServiceActive(active: Boolean)
    /**
    * Limits are addressed by speaker and stream together, so one stream can hold a separate limit
    * for each speaker.
    */
    fun readVolumeLimits(speaker: SpeakerName, volumeStreamType: StreamType): Flow<VolumeLimit?>
    /**
     * Takes a whole VolumeLimit, so a caller cannot change one bound without supplying the other.
     * The read Flow's element is nullable, so collectors must handle null.
     */
    suspend fun writeVolumeLimits(speaker: SpeakerName, volumeStreamType: StreamType, volumeLimit: VolumeLimit)
    /**
    * The system maximum volume is keyed by stream only; the speaker plays no part here.
    */
    suspend fun readSystemMaxVolume(streamType: StreamType): Int?
    suspend fun writeSystemMaxVolume(volumeStreamType: StreamType, systemMaxVolume: Int)
    /**
     * Battery saver level has only a Flow read; a single value can be taken from it with first().
     */
    fun readBatterySaverLevelFlow(): Flow<BatterySaverLevel>
    suspend fun writeBatterySaverLevel(level: BatterySaverLevel)
    /**
    * The enabled state uses the same speaker and stream key as the limits, but it is read and
    * written apart from them.
    */
    fun readVolumeLimitEnabled(speakerName: SpeakerName, streamType: StreamType): Flow<Boolean>
    suspend fun writeVolumeLimitEnabled(speakerName: SpeakerName, streamType: StreamType, enabled: Boolean)
    /**
     * The separate-limits and lower-limits enabled flags can only be observed, while their allowed
     * flags also have one-shot reads.
     */
    fun readSeparateLimitsEnabled(): Flow<Boolean>
    suspend fun writeSeparateLimitsEnabled(enabled: Boolean)
    fun readLowerLimitsEnabled(): Flow<Boolean>
    suspend fun writeLowerLimitsEnabled(enabled: Boolean)
    /**
    * Each allowed flag has two reads: a Flow for observing it over time, and a suspend form that
    * returns one value.
    */
    fun readLowerLimitsAllowed(): Flow<Boolean>
    suspend fun isLowerLimitsAllowed(): Boolean
    suspend fun writeLowerLimitsAllowed(allowed: Boolean)
    fun readTestProductAllowed(): Flow<Boolean>
    suspend fun isTestProductAllowed(): Boolean
    suspend fun writeTestProductAllowed(allowed: Boolean)
    fun readTest2ProductAllowed(): Flow<Boolean>
    suspend fun isTest2ProductAllowed(): Boolean
    suspend fun writeTest2ProductAllowed(allowed: Boolean)
    fun readSeparateLimitsAllowed(): Flow<Boolean>
    suspend fun isSeparateLimitsAllowed(): Boolean
    suspend fun writeSeparateLimitsAllowed(allowed: Boolean)
    suspend fun writePinAllowed(allowed: Boolean)
    suspend fun isPinAllowed(): Boolean
    fun readPinAllowed(): Flow<Boolean>
    /**
     * The PIN is a String: readPin reads it once, readPinFlow observes it, and writePin replaces
     * it whole.
     */
    suspend fun writePin(pin: String)
    suspend fun readPin(): String
    fun readPinFlow(): Flow<String>
    /**
     * Has no write counterpart; the count comes from the enabled-limit settings.
     */
    suspend fun getEnabledLimitsCount(): Int
    fun readSingleVolumeControlEnabled(): Flow<Boolean>
    suspend fun writeSingleVolumeControlEnabled(enabled: Boolean)
    /**
     * Theme override and its allowed flag each have a Flow, a one-shot read and a write.
     */
    fun readThemeOverrideFlow(): Flow<ThemeOverride>
    suspend fun getThemeOverride(): ThemeOverride
    suspend fun writeThemeOverride(themeOverride: ThemeOverride)
    fun readThemeOverrideAllowed(): Flow<Boolean>
    suspend fun isThemeOverrideAllowed(): Boolean
    suspend fun writeThemeOverrideAllowed(allowed: Boolean)
    /**
     * There is no increment call: counting a launch means reading getNumAppLaunches and writing
     * the new total back.
     */
    suspend fun getNumAppLaunches(): Int
    suspend fun writeNumAppLaunches(times: Int)
    /**
    * Times are passed as long values; the interface fixes no unit or time base.
    */
    suspend fun getLastUpdateTime(): Long
    suspend fun getLastFeedbackRequestTime(): Long
    suspend fun writeLastUpdateTime(newTime: Long)
    suspend fun writeLastFeedbackRequestTime(newTime: Long)
    suspend fun getFirstInstallTime(): Long
    suspend fun writeFirstInstallTime(newTime: Long)
    /**
     * The current and first app versions have separate reads and writes, so writing the current
     * version leaves the first one as it was.
     */
    suspend fun getAppVersion(): Int
    suspend fun getFirstAppVersion(): Int
    suspend fun writeAppVersion(version: Int)
    suspend fun writeFirstAppVersion(version: Int)
    suspend fun wasReviewRequested(): Boolean
    suspend fun writeWasReviewRequested(reviewRequested: Boolean)
    /**
     * The result is nullable but the write takes a plain Boolean, so once written the value cannot
     * return to null through this interface.
     */
    suspend fun wasLastFeedbackPositive(): Boolean?
    suspend fun writeWasLastFeedbackPositive(feedback: Boolean)
    suspend fun getLastFeedbackRequestVersion(): Int
    suspend fun writeLastFeedbackRequestVersion(version: Int)
    /**
    * The selected speaker can be written, observed as a Flow, or read once through a suspend
    * call.
    */
    suspend fun writeSelectedSpeakerName(selectedSpeakerName: SpeakerName)
    fun readSelectedSpeakerNameFlow(): Flow<SpeakerName>
    suspend fun getSelectedSpeakerName(): SpeakerName
    /**
     * The notification click action can be observed, written or read once.
     */
    fun readNotificationClickAction(): Flow<ContentActionId>
    suspend fun writeNotificationClickAction(contentAction: ContentActionId)
    suspend fun getNotificationClickAction(): ContentActionId
}

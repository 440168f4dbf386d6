/*
 * Moves settings from the old app into the new preference store. `invoke` first checks whether any
 * old data exists, then imports it. The battery saver flag becomes a level. Each stream's stored
 * old maximum is rescaled from the old 0..30 range to the OS range and written to every default
 * speaker. Limiting is then turned on per stream when the old MUSIC enabled flag was set.
 */
package com.priravio.volumelimiter.domain

import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.data.OriginalAppUserPreferences
import com.priravio.volumelimiter.model.BatterySaverLevel
import com.priravio.volumelimiter.model.DefaultSpeakers
import com.priravio.volumelimiter.model.StreamType
import com.priravio.volumelimiter.model.VolumeLimit
import com.priravio.volumelimiter.model.supportedStreams
import com.priravio.volumelimiter.util.Logger
import kotlinx.coroutines.flow.firstOrNull
import kotlin.math.ceil
import kotlin.math.max

class ImportUserPreferencesUseCase(
    private val oldUserPreferences: OriginalAppUserPreferences,
    private val newUserPreferences: IUserPreferences,
    private val getSystemVolumeRange: GetSystemVolumeRangeUseCase
) {

    // The old preferences are read through one of the default speakers
    private val anyOldSpeakerName = DefaultSpeakers.types.first()

    /**
     * Returns false and writes nothing when there is no old data; otherwise it imports and returns
     * true.
     */
    suspend operator fun invoke(): Boolean {
        if (!doOldPreferencesExist()) { return false }
        importOldPreferences()
        return true
    }

    /**
     * Old preferences exist if limiting was enabled or any supported stream has a stored limit.
     */
    suspend fun doOldPreferencesExist(): Boolean {
        if (wereLimitsEnabled()) { return true }
        supportedStreams.forEach {
            if (getOldMaxVolumeForStream(it) != null) { return true }
        }
        return false
    }

    suspend fun importOldPreferences() {
        Logger.d("Importing old app's preferences")
        val wasBatterySaverEnabled = wasBatterySaverEnabled()
        setBatterySaverLevel(wasBatterySaverEnabled)

        val limitsEnabled = wereLimitsEnabled()
        Logger.d("Old app limit enabled = $limitsEnabled")

        supportedStreams.forEach { streamType ->
            Logger.d("For stream ${streamType.name}")
            val oldVolumeLimit = getOldMaxVolumeForStream(streamType)
            // Streams with no stored old maximum are skipped, so their new limits and enabled
            // flags are left as they were.
            if (oldVolumeLimit != null) {
                val newLimits = getNewLimits(streamType, oldVolumeLimit)
                writeNewLimits(streamType, newLimits)

                // Only enable limiting if the old limit was below the old app's max
                if (limitsEnabled && oldVolumeLimit != 30) {
                    enableVolumeLimit(streamType)
                }
            }
        }
    }

    /**
     * Every default speaker gets the same limit, so imported limits do not differ by speaker.
     */
    suspend fun writeNewLimits(streamType: StreamType, volumeLimit: VolumeLimit) {
        DefaultSpeakers.types.forEach { speakerName ->
            newUserPreferences.writeVolumeLimits(speakerName, streamType, volumeLimit)
        }
    }

    /**
     * This only ever writes true; a stream whose limit is not enabled here keeps its existing
     * flag.
     */
    suspend fun enableVolumeLimit(streamType: StreamType) {
        DefaultSpeakers.types.forEach { speakerName ->
            newUserPreferences.writeVolumeLimitEnabled(speakerName, streamType, true)
        }
    }

    fun getNewLimits(type: StreamType, oldVolumeLimit: Int): VolumeLimit {
        val info = getSystemVolumeRange(type)
        // Old app's limits went up to 30. Scale them to the OS's max, but no lower than its min
        val newVol = max(ceil(info.max.toDouble() * oldVolumeLimit / 30).toInt(), info.min)
        Logger.d("Old app volume limit = $oldVolumeLimit, OS range = ${info.min}..${info.max} (${info.steps} steps), new limit = $newVol")
        return VolumeLimit(info.min, newVol)
    }

    suspend fun setBatterySaverLevel(wasEnabled: Boolean) {
        // An enabled old saver maps to WHEN_MUSIC_IS_NOT_PLAYING; anything else maps to NONE.
        val level = if (wasEnabled) BatterySaverLevel.WHEN_MUSIC_IS_NOT_PLAYING else BatterySaverLevel.NONE
        newUserPreferences.writeBatterySaverLevel(level)
    }

    fun wasBatterySaverEnabled(): Boolean {
        return oldUserPreferences.wasBatterySaverEnabled()
    }

    suspend fun wereLimitsEnabled(): Boolean {
        // Only the first emitted value is used; an empty flow or a null value counts as disabled.
        return oldUserPreferences.readVolumeLimitEnabled(anyOldSpeakerName, StreamType.MUSIC).firstOrNull() ?: false
    }

    suspend fun getOldMaxVolumeForStream(streamType: StreamType): Int? {
        // Null means the flow was empty or held no limit, which callers treat as no stored limit
        // for this stream.
        return oldUserPreferences.readVolumeLimits(anyOldSpeakerName, streamType).firstOrNull()?.selectedMax
    }

    companion object
}

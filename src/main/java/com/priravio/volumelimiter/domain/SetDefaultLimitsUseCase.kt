/*
 * Writes a starting set of volume limits for each stream type in its tables, once for every
 * speaker in DefaultSpeakers.types. Each max is the stream's OS maximum times its fraction in
 * defaults, rounded up, and each min is the OS minimum. The limits are written first and the
 * enabled flags after them, with only music switched on.
 */
package com.priravio.volumelimiter.domain

import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.model.DefaultSpeakers
import com.priravio.volumelimiter.model.StreamType
import com.priravio.volumelimiter.model.VolumeLimit
import com.priravio.volumelimiter.util.Logger
import kotlin.math.ceil

class SetDefaultLimitsUseCase(
    private val newUserPreferences: IUserPreferences,
    private val getSystemVolumeRange: GetSystemVolumeRangeUseCase
) {

    // Default max limit as a fraction of each stream's OS volume range
    private val defaults = mapOf(
        StreamType.MUSIC to 0.25f,
        StreamType.RING to 0.375f,
        StreamType.ALARM to 0.375f,
        StreamType.VOICE_CALL to 1.0f,
        StreamType.NOTIFICATION to 0.25f,
        StreamType.SYSTEM to 0.25f
    )

    /**
     * Sets the initial on or off state for each stream, and only MUSIC starts enabled.
     */
    private val enabled = mapOf(
        StreamType.MUSIC to true,
        StreamType.RING to false,
        StreamType.ALARM to false,
        StreamType.VOICE_CALL to false,
        StreamType.NOTIFICATION to false,
        StreamType.SYSTEM to false
    )

    /**
     * Always returns true, after every write has finished.
     */
    internal suspend operator fun invoke(): Boolean {
        setDefaultLimits()
        return true
    }

    suspend fun enableVolumeLimit(type: StreamType, isEnabled: Boolean) {
        DefaultSpeakers.types.forEach { speaker ->
            newUserPreferences.writeVolumeLimitEnabled(
                speakerName = speaker,
                streamType = type,
                enabled = isEnabled
            )
        }
    }

    suspend fun writeNewLimits(type: StreamType, limit: VolumeLimit) {
        DefaultSpeakers.types.forEach { speaker ->
            newUserPreferences.writeVolumeLimits(
                speaker = speaker,
                volumeStreamType = type,
                volumeLimit = limit
            )
        }
    }

    fun getNewLimits(type: StreamType, default: Float): VolumeLimit {
        val streamVolumeRange = getSystemVolumeRange(type)
        // This rounds up, so an OS max of 15 with a fraction of 0.25 gives 3.75, which becomes 4,
        // while a fraction of 1.0 keeps the full max.
        val newMax = ceil(streamVolumeRange.max.toDouble() * default).toInt()
        Logger.d(
            "Default max limit for $type = $newMax (from $default %), " +
                    "OS range = ${streamVolumeRange.min}..${streamVolumeRange.max} " +
                    "(${streamVolumeRange.steps} steps)"
        )
        return VolumeLimit(
            selectedMin = streamVolumeRange.min,
            selectedMax = newMax
        )
    }

    suspend fun setDefaultLimits() {
        // Limits are written before the enabled flags, and each stream is written for every
        // speaker before the next stream starts.
        defaults.forEach { (type, p) ->
            val newLimits = getNewLimits(type, p)
            writeNewLimits(type, newLimits)
        }

        enabled.forEach { (type, isEnabled) ->
            enableVolumeLimit(type, isEnabled)
        }
    }
}

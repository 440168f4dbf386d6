package com.priravio.volumelimiter.domain

import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.model.DefaultSpeakers
import com.priravio.volumelimiter.model.StreamType
import kotlinx.coroutines.flow.first

class SystemVolumeMaxChangedUseCase(
    val getSystemVolumeRanges: GetSystemVolumeRangeUseCase,
    val userPreferences: IUserPreferences,
) {
    /**
     * Returns true if the max volume for the [streamType] has changed from the last run of the app.
     * On the first run for a new [streamType] [userPreferences.readSystemMaxVolume] will return
     * null and this function will return false.
     */
    suspend operator fun invoke(streamType: StreamType): Boolean {
        // This runs before the stored max is overwritten below, so the old max is still available
        // for rescaling.
        val currentMax = getSystemVolumeRanges(streamType).max
        val lastMax = userPreferences.readSystemMaxVolume(streamType)
        if (lastMax != null && lastMax != currentMax) {
            // System max has changed, update all selection values.
            for (speaker in DefaultSpeakers.types) {
                val volumeLimit = userPreferences.readVolumeLimits(speaker, streamType).first()
                if (volumeLimit != null) {
                    // Keeps each selection at the same fraction of the range. For example, when
                    // the max moves from 15 to 25, a selectedMax of 6 becomes 6 * 25 / 15.
                    val newVolumeLimit = volumeLimit.copy(
                        selectedMin = volumeLimit.selectedMin * currentMax / lastMax,
                        selectedMax = volumeLimit.selectedMax * currentMax / lastMax,
                    )
                    userPreferences.writeVolumeLimits(speaker, streamType, newVolumeLimit)
                }
            }
        }
        // Only update the current max if it is null or has changed.
        if (lastMax == null || currentMax != lastMax) {
            userPreferences.writeSystemMaxVolume(streamType, currentMax)
        }
        // True only when a previous max was stored and differs. A first run returns false.
        return lastMax != null && lastMax != currentMax
    }
}

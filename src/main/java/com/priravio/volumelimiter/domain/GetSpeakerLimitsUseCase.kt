/*
 * Builds an enabled flag and a limit range for each stream type of one speaker. System volume
 * ranges are set first, with every flag false. Then a saved limit replaces a stream's range when
 * one exists, and the stream's saved enabled flag always overwrites the default.
 */
package com.priravio.volumelimiter.domain

import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.model.SpeakerName
import com.priravio.volumelimiter.model.StreamType
import com.priravio.volumelimiter.model.VolumeLimit
import kotlinx.coroutines.flow.first

class GetSpeakerLimitsUseCase(
    private val getSystemVolumeRange: GetSystemVolumeRangeUseCase,
    private val userPreferences: IUserPreferences
) {
    suspend operator fun invoke(speaker: SpeakerName, streamTypes: List<StreamType>): Results {
        val results = initVolumeRangesFromSystem(streamTypes)
        streamTypes.forEach {
            // first() takes the current stored value from each flow, so the result is a snapshot
            // and does not follow later changes.
            userPreferences.readVolumeLimits(speaker, it).first()?.let { volumeLimit ->
                results.streamLimitMap[it] = volumeLimit
            }
            results.streamEnabledMap[it] = userPreferences.readVolumeLimitEnabled(speaker, it).first()
        }
        return results
    }

    /**
     * Sets stream limits and flags according to system defaults.
     */
    private fun initVolumeRangesFromSystem(streamTypes: List<StreamType>): Results {
        val results = Results()
        getSystemVolumeRange(streamTypes).forEach { systemSettings ->
            results.streamEnabledMap[systemSettings.type] = false
            results.streamLimitMap[systemSettings.type] =
                VolumeLimit(systemSettings.min, systemSettings.max)
        }
        return results
    }

    /**
     * The maps are mutable so that invoke can overwrite the system defaults in place.
     */
    data class Results(
        val streamEnabledMap: MutableMap<StreamType, Boolean> = mutableMapOf(),
        val streamLimitMap: MutableMap<StreamType, VolumeLimit> = mutableMapOf()
    )
}

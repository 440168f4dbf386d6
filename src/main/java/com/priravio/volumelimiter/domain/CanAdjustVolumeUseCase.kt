package com.priravio.volumelimiter.domain

import android.media.AudioManager
import com.priravio.volumelimiter.audio.StreamVolumeLevel
import com.priravio.volumelimiter.model.StreamType

/**
 * Use case that helps check if volume changes are allowed.
 *
 */
internal class CanAdjustVolumeUseCase(
    private val getDoNotDisturbLevel: GetDoNotDisturbLevelUseCase,
    private val audioManagerWrapper: StreamVolumeLevel
) {

    operator fun invoke(type: StreamType): Boolean {
        return when (type) {
            // Notification and ring volume can only change in normal ringer mode. Silent or
            // vibrate mode blocks them.
            StreamType.NOTIFICATION, StreamType.RING -> {
                audioManagerWrapper.ringerMode == AudioManager.RINGER_MODE_NORMAL
            }
            else -> true //All other streamtypes can still be adjusted
        }
    }
}

/*
 * Reports whether the ringer is silent, reading AudioManager's mode on each call.
 */
package com.priravio.volumelimiter.domain

import android.media.AudioManager

class IsSilentModeEnabledUseCase(val audioManager: AudioManager) {

    operator fun invoke(): Boolean {
        // Vibrate mode yields false; only RINGER_MODE_SILENT counts.
        return audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT
    }
}

/*
 * Receives the system broadcast sent when audio is about to become noisy and runs the callback set
 * through setBehaviorWhenAudioBecomesNoisy, doing nothing until one is set.
 */
package com.priravio.volumelimiter.service.limiter.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

import com.priravio.volumelimiter.util.Logger

class AudioBecomingNoisyReceiver : BroadcastReceiver() {
    private var onBecomingNoisy: (() -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent?) {

        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent?.action) {
            Logger.d("BECOMING NOISY!")
            onBecomingNoisy?.invoke()
        }
    }

    /**
     * Replaces any earlier callback, so only the latest one runs.
     */
    fun setBehaviorWhenAudioBecomesNoisy(onBecomingNoisy: () -> Unit) {
        this.onBecomingNoisy = onBecomingNoisy
    }
}

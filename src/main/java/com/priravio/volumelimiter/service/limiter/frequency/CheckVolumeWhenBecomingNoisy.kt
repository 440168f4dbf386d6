/*
 * Reacts to Android's audio-becoming-noisy broadcast, sent when output is about to switch to the
 * speaker, by re-applying the volume limit. start installs a callback on the receiver, then
 * registers it; stop unregisters it only after a start.
 */
package com.priravio.volumelimiter.service.limiter.frequency

import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import androidx.core.content.ContextCompat
import com.priravio.volumelimiter.service.limiter.receiver.AudioBecomingNoisyReceiver
import com.priravio.volumelimiter.util.Logger

class CheckVolumeWhenBecomingNoisy(
    private val appContext: Context,
    private val audioBecomingNoisyReceiver: AudioBecomingNoisyReceiver
) : IVolumeCheckFrequencyStrategy {

    /**
     * Guards stop, since unregistering a receiver that was never registered makes Android throw
     * IllegalArgumentException.
     */
    private var isStarted = false
    override fun start(updateVolumeIfNeeded: () -> Unit) {
        val filter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        audioBecomingNoisyReceiver.setBehaviorWhenAudioBecomesNoisy {
            Logger.d("Volume checked: Becoming too noisy")
            // Update the volume several times in a row
            val repeats = 20
            // Calls the update twenty times back to back rather than once.
            repeat(repeats) { updateVolumeIfNeeded() }
        }

        ContextCompat.registerReceiver(
            appContext, audioBecomingNoisyReceiver, filter, ContextCompat.RECEIVER_EXPORTED
        )
        isStarted = true
    }

    override fun stop() {
        if (isStarted) {
            appContext.unregisterReceiver(audioBecomingNoisyReceiver)
        }
        isStarted = false
    }

    companion object
}

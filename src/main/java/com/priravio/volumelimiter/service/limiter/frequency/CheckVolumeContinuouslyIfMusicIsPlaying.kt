package com.priravio.volumelimiter.service.limiter.frequency

import com.priravio.volumelimiter.DispatcherProvider
import com.priravio.volumelimiter.audio.StreamVolumeLevel
import com.priravio.volumelimiter.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Continuously checks if music is playing.
 * When music is playing, volume is checked every 10 milliseconds to make sure the volume hasn't been
 * increased over the limit; otherwise it is checked every second.
 */
class CheckVolumeContinuouslyIfMusicIsPlaying(
    private val audioManagerWrapper: StreamVolumeLevel,
    dispatchers: DispatcherProvider
) : IVolumeCheckFrequencyStrategy {

    private val observerScope = CoroutineScope(dispatchers.default + Job())
    private var isActive: Boolean = false
    private var isPlaying: Boolean = false
    /**
     * Starts at 0, so the checking loop runs with no pause until the playing-state loop first sets
     * an interval.
     */
    private var delayUntilNextVolumeCheck: Long = 0

    override fun start(updateVolumeIfNeeded: () -> Unit) {
        isActive = true
        observerScope.launch {
            while (isActive) {
                // The old state is kept so the immediate update runs only when playback starts,
                // not on every 10-second re-check.
                val wasPlaying = isPlaying
                isPlaying = isMusicPlaying()
                if (isPlaying) {
                    if (!wasPlaying) {
                        // When music starts playing, set the volume if needed right away.
                        updateVolumeIfNeeded()
                    }
                    Logger.d("Music is playing")
                    delayUntilNextVolumeCheck = 10
                    // While playing, a stop in playback can take up to 10 s to notice, so 10 ms
                    // checks continue that long.
                    delay(10000) // re-check the playing state after 10 seconds
                } else {
                    delayUntilNextVolumeCheck = 1000
                    delay(1000) // checks whether music is playing every second
                }
            }
        }
        // Reads the interval again on every pass, so a change from the first loop applies after
        // the current delay.
        observerScope.launch {
            while (isActive) {
                updateVolumeIfNeeded()
                delay(delayUntilNextVolumeCheck)
            }
        }
    }

    override fun stop() {
        isActive = false
        observerScope.coroutineContext.cancelChildren()
    }

    private fun isMusicPlaying(): Boolean {
        return audioManagerWrapper.isMusicPlaying()
    }

    companion object
}

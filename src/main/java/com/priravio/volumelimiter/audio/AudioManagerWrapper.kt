package com.priravio.volumelimiter.audio

import android.media.AudioManager
import android.os.Build
import com.priravio.volumelimiter.analytics.EventLoggerWithSpamPrevention
import com.priravio.volumelimiter.domain.GetBuildVersionUseCase
import com.priravio.volumelimiter.model.StreamType
import com.priravio.volumelimiter.util.Logger
import kotlin.math.abs

/**
 * Wrapper for [AudioManager].
 * Adds our domain specific stuff like returning booleans to catch failures when setting values.
 */
class AudioManagerWrapper(
    private val audioManager: AudioManager,
    private val analytics: EventLoggerWithSpamPrevention,
    private val getBuildVersion: GetBuildVersionUseCase,
) : StreamVolumeLevel {

    /**
     * Flag 0 shows no volume UI and plays no sound. Failures are logged by tryVolumeChange and
     * otherwise ignored here.
     */
    fun adjustVolumeByOne(streamType: StreamType, volumeChangeDirection: VolumeChangeDirection) {
        tryVolumeChange {
            val changeDirection = when (volumeChangeDirection) {
                VolumeChangeDirection.HIGHER -> AudioManager.ADJUST_RAISE
                VolumeChangeDirection.LOWER -> AudioManager.ADJUST_LOWER
            }
            audioManager.adjustStreamVolume(
                streamType.systemId,
                changeDirection,
                0,
            )
        }
    }

    /**
     * @param type Type of stream with a volume.
     */
    override operator fun get(type: StreamType): Int = audioManager.getStreamVolume(type.systemId)

    override fun getMax(type: StreamType): Int = audioManager.getStreamMaxVolume(type.systemId)
    override fun getMin(type: StreamType): Int {
        // getStreamMinVolume is only called on API 28 and up. Older versions assume a floor of 1
        // for alarm and voice call streams, and 0 for the rest.
        return if (getBuildVersion() >= Build.VERSION_CODES.P) {
            audioManager.getStreamMinVolume(type.systemId)
        } else {
            when (type) {
                StreamType.ALARM, StreamType.VOICE_CALL -> 1
                else -> 0
            }
        }
    }

    /** [AudioManager.RINGER_MODE_NORMAL], [AudioManager.RINGER_MODE_SILENT], or [AudioManager.RINGER_MODE_VIBRATE]*/
    override val ringerMode: Int get() = audioManager.ringerMode
    override fun isMusicPlaying(): Boolean = audioManager.isMusicActive

    /**
     * Try to set the [StreamType] to [newVolume] and validate the result.
     * @param type Type of stream with a volume.
     * @param newVolume The new volume.
     * @param oldVolume The previous volume.
     * @return True if the volume limit was set and false otherwise.
     */
    @Synchronized
    override operator fun set(
        type: StreamType,
        newVolume: Int,
        oldVolume: Int?,
    ): Boolean {
        // Read before any change so the range checks compare against the starting volume.
        val startVolume = oldVolume ?: get(type)

        // DND may not allow it. tryVolumeChange catches that error.
        tryVolumeChange {
            // Any exception is ignored here; success is judged only by reading the volume back.
            audioManager.setStreamVolume(type.systemId, newVolume, 0)
        }

        var currentVolume = get(type)

        // Ah nice, the system allowed the max and min volume changes without any effort :)
        if (currentVolume == newVolume) {
            Logger.d("setVolume worked")
            return true
        }

        // Check whether the volume at least moved toward the target.
        val volumeChangeDirection = if (currentVolume < newVolume) {
            VolumeChangeDirection.HIGHER
        } else {
            VolumeChangeDirection.LOWER
        }

        // Both ranges exclude startVolume, so a volume that never moved counts as a failure. For
        // example, old 3, new 7, current 5 lies in 4..7 and passes.
        val isWithinRange = when (volumeChangeDirection) {
            VolumeChangeDirection.HIGHER -> currentVolume in (startVolume + 1)..newVolume
            VolumeChangeDirection.LOWER -> currentVolume in (newVolume until startVolume)
        }
        if (isWithinRange) {
            Logger.d("setVolume worked but will need to be called again")
            return true
        }

        // Distance between the current volume and the target.
        val totalSteps = abs(currentVolume - newVolume)

        // This probe step measures how many units a single adjust call moves the stream.
        adjustVolumeByOne(
            streamType = type,
            volumeChangeDirection = volumeChangeDirection,
        )

        // How far a single `adjustStreamVolume()` call moved the volume.
        val volumeStepsActuallyMade = abs(currentVolume - get(type))

        Logger.d("Volume change step was $volumeStepsActuallyMade, total steps = $totalSteps")

        if (volumeStepsActuallyMade == 0) {

            // A single step did nothing; keep stepping until the target is reached.
            if (totalSteps >= 2) {
                // Starts at 2 because the probe was step 1. The check before each step except the
                // last stops once the target is reached or passed.
                for (step in 2..totalSteps) {
                    adjustVolumeByOne(
                        streamType = type,
                        volumeChangeDirection = volumeChangeDirection,
                    )

                    if (step < totalSteps) {
                        val intermediateVolume = get(type)
                        if (volumeChangeDirection == VolumeChangeDirection.HIGHER && intermediateVolume >= newVolume ||
                            volumeChangeDirection == VolumeChangeDirection.LOWER && intermediateVolume <= newVolume) {
                            Logger.d("Stream volume already reached: $step / $totalSteps. Now $intermediateVolume")
                            break
                        }
                    }
                }
            }
        }
        // Each call moves several units, so repeat it enough times to cover the distance.
        else {
            // Integer division rounds down, so the volume can fall short of the target. For
            // example, a distance of 6 with a step of 2 gives 3 calls, and the probe already made
            // one.
            val numStepsMissed = totalSteps / volumeStepsActuallyMade

            if (numStepsMissed >= 2) {
                repeat(numStepsMissed - 1) {
                    adjustVolumeByOne(
                        streamType = type,
                        volumeChangeDirection = volumeChangeDirection,
                    )
                }
            }
            // Steps larger than one unit are reported, independent of success.
            if (volumeStepsActuallyMade > 1) {
                analytics.volumeStepIssueDetected(type, volumeStepsActuallyMade)
            }
        }

        // Verify the result after the workaround.
        currentVolume = get(type)
        val checkWithoutProxyVolumeSlider = when (volumeChangeDirection) {
            VolumeChangeDirection.HIGHER -> currentVolume in (startVolume + 1)..newVolume
            VolumeChangeDirection.LOWER -> currentVolume in (newVolume until startVolume)
        }
        // If the volume sits back at startVolume but exactly one step from the target, this counts
        // as success without being verified.
        val workaroundSucceeded = if (!checkWithoutProxyVolumeSlider && currentVolume == startVolume && volumeStepsActuallyMade > 0 && abs(newVolume - currentVolume) == volumeStepsActuallyMade) {
            Logger.d("Used workaround. Success = unknown")
            true
        } else {
            checkWithoutProxyVolumeSlider
        }

        Logger.d("Used workaround. Success = $workaroundSucceeded")

        analytics.volumeWorkaroundWasUsed(type, workaroundSucceeded)

        return workaroundSucceeded
    }

    /**
     * Runs [volumeChange], logging and returning any exception instead of throwing it.
     */
    fun tryVolumeChange(volumeChange: () -> Unit): Exception? {
        // SecurityException is logged separately as the likely do-not-disturb case. Callers in
        // this class discard the returned exception.
        return try {
            volumeChange()
            null
        } catch (exception: SecurityException) {
            Logger.w("Unable to adjust volume: Do-not-disturb likely. ${exception.message}")
            exception
        } catch (exception: Exception) {
            Logger.w("Unable to adjust volume: Other reason. ${exception.message} ")
            exception
        }
    }
}

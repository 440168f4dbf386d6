/*
 * Runs a polling loop that reads 16-bit samples from the capture service's AudioRecord and passes
 * them through a two-stage filter. It keeps a sliding sum of the squared output and turns it into
 * a loudness reading. Once a full window has been seen, it adapts a loudness floor and lowers the
 * music stream volume when a reading exceeds floor plus offset. It releases the reduction after 3
 * seconds without a breach. Once a second it checks AudioManager.isMusicActive to pause or resume
 * recording. All levels, filter state and limiting flags live in the service's monitorState, so
 * they persist across reads and pauses.
 */
package unnamed

import android.media.AudioManager
import android.media.AudioRecord
import com.priravio.volumelimiter.service.audiocapture.AudioCaptureService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min

class AudioLevelMonitorLoop(
  val bufferSize: Int,
  val audioCaptureService: AudioCaptureService,
) {
  /**
   * Time in ms of the last music-activity check; resetting it to zero makes the first loop
   * iteration run the check at once.
   */
  var foo: Long = 0L
  var lastReportTime: Long = 0L

  suspend operator fun invoke(coroutine: CoroutineScope) {
    // Holds bufferSize / 2 shorts, i.e. bufferSize bytes of 16-bit samples, and is reused for
    // every read.
    val buffer = ShortArray(bufferSize / 2)
    // Levels are formatted every 2 seconds
    lastReportTime = System.currentTimeMillis()
    // Check for music activity every second
    foo = 0L

    // Pauses when music stops and resumes when it starts again; if AudioManager throws,
    // isMusicPlaying stays false, so the monitor pauses.
    fun checkMusicActivity() {
      val s = audioCaptureService.monitorState
      val r = s.session
      val appLogger = r.logger
      var isMusicPlaying = false
      try {
        val audioManager: AudioManager = r.audioManager
        isMusicPlaying = audioManager.isMusicActive
      } catch (e: Exception) {
        appLogger.d("Couldn't access AudioManager.isMusicPlaying")
        appLogger.e(e) { "" }
      }

      // Any active limiting is released before pausing, so the volume is not left reduced while
      // recording is stopped.
      if (!isMusicPlaying && !s.isPaused) {
        if (s.isLimiting) {
          s.releaseLimiting()
        }
        s.isPaused = true
        val task = s.listener

        if (task != null) {
          val owner: AudioCaptureService = task.owner as AudioCaptureService
          try {
            val audioRecord: AudioRecord? = owner.audioRecord
            // A failure to stop is swallowed and the paused notification is still posted.
            audioRecord?.stop()
          } catch (e: Exception) {
            e.message
          }
          owner.postNotification("Paused - no audio detected")
        }
      } else if (isMusicPlaying && s.isPaused) {
        s.isPaused = false
        s.resume()
        val task = s.listener
        if (task != null) {
          val owner: AudioCaptureService = task.owner as AudioCaptureService
          try {
            val audioRecord: AudioRecord? = owner.audioRecord
            audioRecord?.startRecording()
            owner.postNotification("Monitoring audio levels...")
          } catch (e: Exception) {
            e.message
            // If recording cannot restart, the whole service is stopped rather than left resumed
            // without input.
            owner.stopSelf()
          }
        }
      }
    }

    while (coroutine.isActive) {
      val now = System.currentTimeMillis()

      if (now - foo >= 1000) {
        checkMusicActivity()
        foo = now
      }
      // Skip processing if paused
      if (audioCaptureService.monitorState.isPaused) {
        // While paused, no samples are read, but the activity check above still runs about once
        // per second because foo is compared on each pass.
        kotlinx.coroutines.delay(1000)
        continue
      }

      val audioRecord: AudioRecord? = audioCaptureService.audioRecord
      // A null AudioRecord yields -1, which ends the loop below; a read of 0 just waits and
      // retries.
      val read = audioRecord?.read(buffer, 0, buffer.size) ?: -1

      if (read > 0) {
        val s = audioCaptureService.monitorState
        // Allocate the power window on first use
        if (!s.isInitialized) {
          s.windowSize = 17640
          s.powerBuffer = DoubleArray(17640)
          s.isInitialized = true
        }
        // min guards against a read count larger than the buffer.
        for (i in 0 until min(read, buffer.size)) {
          // Scales samples into the range [-1, 1).
          val sample = buffer[i] / 32768.0
          val f = s.filter
          // Apply K-weighting (Stage 1: Pre-Filter)
          val filter = 1.53512485958697 * sample + f.preZ1
          // The filter's delay values stay in s.filter between reads, so filtering continues
          // smoothly across buffer boundaries.
          f.preZ1 = -2.69169618940638 * sample - -1.69065929318241 * filter + f.preZ2
          f.preZ2 = 1.19839281085285 * sample - 0.73248077421585 * filter
          // Apply K-weighting (Stage 2: RLB)
          val highPassInput = 1.0 * filter
          val rlb = f.rlbZ1 + highPassInput
          f.rlbZ1 = -2.0 * filter - -1.98835015234607 * rlb + f.rlbZ2
          f.rlbZ2 = highPassInput - 0.98841032898403 * rlb
          val rlbSquared = rlb * rlb

          // Add to power sum
          s.powerSum -= s.powerBuffer[s.bufferIndex]
          // Subtracting the value being overwritten keeps powerSum equal to the sum of the last
          // windowSize squared samples.
          s.powerBuffer[s.bufferIndex] = rlbSquared
          s.powerSum += rlbSquared

          // Wraps the write position so the power buffer acts as a ring.
          s.bufferIndex = (s.bufferIndex + 1) % s.windowSize
          s.sampleCount++
        }

        // Calculate LUFS
        val count = min(s.sampleCount, s.windowSize.toLong()).toInt()
        // Before the window fills, only the samples seen so far are averaged (for example, 1000
        // samples divide by 1000); zero power gives the -100 sentinel.
        s.currentLufs =
          if (count > 0 && s.powerSum > 0) (10 * log10(s.powerSum / count)) - 0.691 else -100.0
        // Adaptive minimum floor for LUFS readings with forgetting factor
        if (s.sampleCount >= s.windowSize) {
          // Only update floor when not limiting
          if (!s.isLimiting) {
            // A floor at or below -100 means unset, so the first full-window reading seeds it
            // directly.
            if (s.lufsFloor <= -100.0) {
              s.lufsFloor = s.currentLufs
            } else if (s.currentLufs > -100.0) {
              // Very slow adaptation
              val forgettingFactor = 0.01 // 1% adaptation rate
              val decayFactor = 0.99
              // For example, a floor of -40 and a reading of -30 give 0.99·-40 + 0.01·-30 = -39.9.
              s.lufsFloor = decayFactor * s.lufsFloor + forgettingFactor * s.currentLufs
            }
          }

          // Wall-clock time used for the 3-second release hold.
          val releaseNow = System.currentTimeMillis()
          // Gate: Only process if above silence threshold
          if (s.currentLufs < -26.0) {
            // Below silence threshold - release if we were limiting
            if (s.isLimiting && releaseNow - s.lastAboveThresholdTime > 3000L) {
              // Releases only after more than 3000 ms have passed since the last breach.
              s.releaseLimiting()
            }
          } else {
            // Above silence threshold - check for threshold breach
            val thresholdLufs = s.lufsFloor + s.thresholdOffset
            // For example, a floor of -35 and an offset of 6 give a threshold of -29.
            val isAboveThreshold = s.currentLufs > thresholdLufs

            if (isAboveThreshold) {
              // Each breach restarts the 3-second hold before any release.
              s.lastAboveThresholdTime = releaseNow

              if (!s.isLimiting) { // Reduce volume immediately when threshold breached
                val r = s.session
                val audioStream: AudioStream = AudioStream.MUSIC
                val currentVolume = r.getStreamVolume(audioStream)
                // For example, volume 3 with reductionSteps 5 clamps to 0, so appliedReduction is
                // 3.
                val targetVolume = max(0, currentVolume - s.reductionSteps)
                s.appliedReduction = currentVolume - targetVolume

                s.session.setStreamVolume(audioStream, targetVolume, currentVolume)
                s.isLimiting = true
                // Update notification
                val task = s.listener
                if (task != null) {
                  val owner: AudioCaptureService = task.owner as AudioCaptureService
                  // Tells the volume controller that limiting began, passing the current threshold
                  // offset.
                  owner.volumeController.value.onLimitingStarted(
                    (task.owner as AudioCaptureService).monitorState.thresholdOffset
                  )
                  owner.postNotification("Limiting: volume reduced")
                }
              }
            } else {
              // Below threshold - check if we can release
              if (s.isLimiting && releaseNow - s.lastAboveThresholdTime > 3000L) {
                s.releaseLimiting()
              }
            }
          }
        }

        // Format current levels every 2 seconds
        if (now - lastReportTime >= 2000) {
          lastReportTime = now
          val isLimiting = audioCaptureService.monitorState.isLimiting
          "%.1f".format(audioCaptureService.monitorState.currentLufs)
          "%.1f".format(audioCaptureService.monitorState.lufsFloor)
          val thresholdOffset = audioCaptureService.monitorState.thresholdOffset
        }
      } else if (read < 0) {
        // A negative read, from an error or a missing AudioRecord, ends the loop.
        break
      }

      // Short pause before the next read
      kotlinx.coroutines.delay(50)
    }
  }
}

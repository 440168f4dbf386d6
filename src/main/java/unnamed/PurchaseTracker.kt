/*
 * Plays a short alert on an audio stream through a chain of fallbacks. startPlayback cancels any
 * active earlier run. Then, on the io dispatcher, it finds the stream's default sound URI and
 * tries Ringtone, then TypedHolder, then a ToneGenerator beep. The two URI-based players change
 * the stream volume for about a second and restore it in finally. The job field and the join keep
 * runs from overlapping.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.media.ToneGenerator
import android.net.Uri
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PurchaseTracker(
    application: Application,
    val session: VolumeSession,
    val options: MediaPlayerFactory,
    val toneSource: ToneGeneratorFactory,
    val permissions: PermissionChecker,
    val logger: AppLogger,
    val dispatchers: CoroutineDispatchers,
) {

    val context: Context = application
    /**
     * Holds the latest playback job; startPlayback reads it to cancel and await the previous run
     * before replacing it.
     */
    var job: Job? = null

    fun startPlayback(scope: CoroutineScope, stream: AudioStream, loopCount: Int, maxVolume: Int) {
        // A still running playback is cancelled and handed to the new one
        val previous = job?.takeIf { it.isActive }?.also { it.cancel(null) }
        job = scope.launch(dispatchers.io) {
            // Waiting here lets the cancelled run's finally blocks restore the volume and release
            // its player before this run changes the volume again.
            previous?.join()
            val uri = defaultRingtoneUri(stream)
            // Ringtone failures go unreported, and the same URI is then retried with TypedHolder,
            // whose errors are reported. A null URI skips both and goes straight to the tone.
            val played = uri != null &&
                (playRingtone(uri, stream, loopCount, false) || playWithMediaPlayer(uri, stream, loopCount, true))
            if (!played) {
                playTone(stream, loopCount, maxVolume, true)
            }
        }
    }

    suspend fun playTone(stream: AudioStream, loopCount: Int, maxVolume: Int, reportErrors: Boolean) {
        var tone: ToneGenerator? = null
        try {
            // Scales loopCount against maxVolume as a percent, e.g. loopCount 3 with maxVolume 6
            // gives 50. A maxVolume of 0 throws ArithmeticException inside the try, so it is
            // reported instead of propagated.
            val volume = loopCount * 100 / maxVolume
            val gen = ToneGenerator(stream.streamType.toInt(), volume)
            tone = gen
            gen.startTone(24, 150)
            delay(300L)
        } catch (c: CancellationException) {
            throw c
        } catch (e: Exception) {
            if (reportErrors) {
                logger.reportException(e, mapOf("ringtone_player" to "tone_generator"))
            }
        } finally {
            tone?.stopTone()
            tone?.release()
        }
    }

    suspend fun playRingtone(uri: Uri, stream: AudioStream, loopCount: Int, reportErrors: Boolean): Boolean {
        var ringtone: Ringtone? = null
        var previousVolume: Int? = null
        var played = false
        try {
            // A null Ringtone is turned into an exception so it takes the catch path and returns
            // false.
            val ringtoneObj = RingtoneManager.getRingtone(context, uri) ?: throw NullPointerException()
            ringtone = ringtoneObj
            val currentVolume = session.currentVolume(stream)
            previousVolume = currentVolume
            session.setVolume(stream, loopCount, currentVolume)
            ringtoneObj.play()
            played = true
            // Playback is cut off after one second, because finally stops the ringtone and
            // restores the volume once this returns.
            delay(1000L)
            return true
        } catch (c: CancellationException) {
            throw c
        } catch (e: Exception) {
            if (reportErrors) {
                val listOf = mapOf(
                    "ringtone_player" to "ringtone_manager",
                    "ringtone_uri" to uri.encodedPath.orEmpty(),
                )
                logger.reportException(e, listOf)
            }
            return played
        } finally {
            ringtone?.stop()
            // Restore the volume the stream had before playback
            if (previousVolume != null) {
                session.setVolume(stream, previousVolume, loopCount)
            }
        }
    }

    suspend fun playWithMediaPlayer(uri: Uri, stream: AudioStream, loopCount: Int, reportErrors: Boolean): Boolean {
        var mediaPlayer: TypedHolder? = null
        var previousVolume: Int? = null
        var success = false
        try {
            val currentVolume = session.currentVolume(stream)
            previousVolume = currentVolume
            // The volume changes before the player exists, and previousVolume is already set. So
            // finally restores the volume even if creation, setDataSource or prepare fails.
            session.setVolume(stream, loopCount, currentVolume)
            val player = TypedHolder(3)
            mediaPlayer = player
            player.setAudioStreamType(stream.streamType.toInt())
            player.setDataSource(context, uri)
            player.prepare()
            player.start()
            success = true
            delay(1000L)
        } catch (c: CancellationException) {
            throw c
        } catch (e: Exception) {
            if (reportErrors) {
                val listOf = mapOf(
                    "ringtone_player" to "media_player",
                    "ringtone_uri" to uri.encodedPath.orEmpty(),
                )
                logger.reportException(e, listOf)
            }
        } finally {
            // Each cleanup call has its own try, so a failure in stopPlayback or reset does not
            // skip release or the volume restore below.
            mediaPlayer?.let { mp ->
                try {
                    mp.stopPlayback()
                } catch (e: Exception) {
                    e.toString()
                }
                try {
                    mp.reset()
                } catch (e: Exception) {
                    e.toString()
                }
                try {
                    mp.release()
                } catch (e: Exception) {
                    e.toString()
                }
            }
            // Restore the volume the stream had before playback
            if (previousVolume != null) {
                session.setVolume(stream, previousVolume, loopCount)
            }
        }
        return success
    }

    fun defaultRingtoneUri(audioStream: AudioStream): Uri? {
        // Maps the stream's enum position to a RingtoneManager type: 1 is ringtone, 2 is alarm,
        // and any other position is notification.
        val ringtoneType = when (audioStream.ordinal) {
            1 -> RingtoneManager.TYPE_RINGTONE
            2 -> RingtoneManager.TYPE_ALARM
            else -> RingtoneManager.TYPE_NOTIFICATION
        }
        // A missing default is logged and yields null, which makes startPlayback fall back to the
        // tone.
        return RingtoneManager.getDefaultUri(ringtoneType) ?: run {
            val msg = "Default ringtone URI for $audioStream was null"
            AppLogger.logMessage(logger, msg)
            null
        }
    }
}

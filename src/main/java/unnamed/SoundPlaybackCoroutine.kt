/*
 * Plays an alert sound, choosing the order of players from the stream's ordinal and the OS
 * version. It tries a primary player, then an alternate player, and then playFallback. playerName
 * names the alternate player only while that player is being tried.
 */
package unnamed

import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/** Plays the sound for [audio], trying a second player and then a fallback when playback fails. */
internal suspend fun CoroutineScope.soundPlayback(
    onWarmup: AudioWarmup?,
    tracker: PurchaseTracker,
    audio: AudioStream,
    adjustment: Int,
    soundSource: Int) {
    // After warmUp, it waits 250 ms and stops if the scope was cancelled meanwhile, so a cancelled
    // request plays nothing.
    if (onWarmup != null) {
        onWarmup.warmUp()
        delay(250)
        ensureActive()
    }

    // Below API 28, both players are skipped and only the fallback plays.
    if (Build.VERSION.SDK_INT >= 28) {
        when (audio.ordinal) {
            // Ordinal 1 tries RingtoneManager first and MediaPlayer second, while ordinals 0, 2
            // and 4 use the reverse order.
            1 -> {
                val uri = tracker.soundUri(audio)
                if (uri != null) {
                    if (tracker.playWithRingtoneManager(uri, audio, adjustment, false)) {
                        return
                    }
                    tracker.playerName.set("media_player")
                    val played = tracker.playWithMediaPlayer(uri, audio, adjustment, true)
                    // playerName is reset to an empty string whatever the retry returned.
                    tracker.playerName.set("")
                    if (!played) {
                        tracker.playFallback(audio, adjustment, soundSource, true)
                    }
                } else {
                    // A null uri skips both players and goes straight to the fallback.
                    tracker.playFallback(audio, adjustment, soundSource, true)
                }
            }
            0, 2, 4 -> {
                val uri = tracker.soundUri(audio)
                if (uri != null) {
                    if (tracker.playWithMediaPlayer(uri, audio, adjustment, false)) {
                        return
                    }
                    tracker.playerName.set("ringtone_manager")
                    val played = tracker.playWithRingtoneManager(uri, audio, adjustment, true)
                    tracker.playerName.set("")
                    if (!played) {
                        tracker.playFallback(audio, adjustment, soundSource, true)
                    }
                } else {
                    tracker.playFallback(audio, adjustment, soundSource, true)
                }
            }
            // Ordinals 3 and 5 always use the fallback, and any other ordinal throws.
            3, 5 -> tracker.playFallback(audio, adjustment, soundSource, true)
            else -> throw NoWhenBranchMatchedException()
        }
    } else {
        tracker.playFallback(audio, adjustment, soundSource, true)
    }
}

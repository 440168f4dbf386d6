/*
 * Decides whether any audio stream needs syncing and, if so, pushes a battery-saver mode and
 * scaled per-stream limits into the repository. needsSync calls shouldSyncAny first, so
 * computeSyncPlan runs only when music is active or at least one stream has a stored level.
 */
package unnamed

import kotlin.math.ceil
import kotlin.math.max

public class SyncScheduler(
    public val prefs: DataSourceHandle,
    public val repository: CoroutineScope2,
    public val rateCalculator: NotificationSource,
) {
    /**
     * This first entry of DefaultStreams.all is cast to VolumeStream and passed to every prefs
     * lookup.
     */
    public val dispatcher: VolumeStream = DefaultStreams.all.first() as VolumeStream

    public suspend fun shouldSyncAny(): Boolean {
        if (isMusicSyncNeeded()) return true
        for (stream in DefaultSettingsFilter.streams) {
            if (syncType(stream) != null) return true
        }
        return false
    }

    public suspend fun syncType(stream: AudioStream): Int? {
        // Only the first value of the limit flow is read. A null limit gives null, which callers
        // treat as no sync needed for that stream.
        val limit = FlowUtils.firstValue(prefs.observeLimit(dispatcher, stream)) as VolumeLimit?
        return limit?.level
    }

    public suspend fun computeSyncPlan() {
        val isBatterySaver = prefs.preferences.getBoolean("key_battery_saver", false)
        val primaryMode = if (isBatterySaver) BatterySaverMode.WHEN_MUSIC_IS_NOT_PLAYING else BatterySaverMode.NONE
        repository.setBatterySaverMode(primaryMode)

        val musicActive = isMusicSyncNeeded()

        for (stream in DefaultSettingsFilter.streams) {
            stream.name
            val limit = syncType(stream) ?: continue
            val rate = rateCalculator.rangeFor(stream)
            // Scale the stored level (out of 30) into the stream's range.
            val remaining = ceil(limit.toDouble() * rate.max / 30.0).toInt()
            // Example: level 15 with rate.max 7 gives ceil(3.5) = 4, and level 1 gives ceil(0.23)
            // = 1. Either result is then raised to rate.min if it is lower.
            val current = max(remaining, rate.min)
            val adjusted = VolumeLimit(rate.min, current)
            repository.setLimit(DefaultStreams.all, stream, adjusted)
            // A stream whose level is exactly 30, the full scale, is never marked adjusted, even
            // while music is active.
            if (musicActive && limit != 30) {
                repository.setAdjusted(DefaultStreams.all, stream, true)
            }
        }
    }

    public suspend fun needsSync(): Boolean {
        if (!shouldSyncAny()) return false
        computeSyncPlan()
        return true
    }

    public suspend fun isMusicSyncNeeded(): Boolean {
        // A missing first value counts as false.
        return FlowUtils.firstValue(prefs.observeActive(dispatcher, AudioStream.MUSIC)) as Boolean? ?: false
    }
}

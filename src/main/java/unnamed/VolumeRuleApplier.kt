/*
 * Sets each audio stream's volume to a fixed fraction of its maximum, then switches per-stream
 * states on or off, using one state table when muted and another when not. Both kinds of writes go
 * through the scope against DefaultStreams.target.
 */
package unnamed

class VolumeRuleApplier(val volumeRepository: NotificationSource, val scope: CoroutineScope2) {
    /**
     * These fractions of each stream's maximum are used whether muted or not.
     */
    val volumeFractions = mapOfEntries(
            StreamEntry(AudioStream.MUSIC, 0.25f),
            StreamEntry(AudioStream.RING, 0.375f),
            StreamEntry(AudioStream.ALARM, 0.375f),
            StreamEntry(AudioStream.VOICE_CALL, 1.0f),
            StreamEntry(AudioStream.NOTIFICATION, 0.25f),
            StreamEntry(AudioStream.SYSTEM, 0.25f)
    )
    /**
     * When muted, only MUSIC is true and every other stream is false.
     */
    val silencedStates = mapOfEntries(
            StreamEntry(AudioStream.MUSIC, true),
            StreamEntry(AudioStream.RING, false),
            StreamEntry(AudioStream.ALARM, false),
            StreamEntry(AudioStream.VOICE_CALL, false),
            StreamEntry(AudioStream.NOTIFICATION, false),
            StreamEntry(AudioStream.SYSTEM, false)
    )
    /**
     * When unmuted, VOICE_CALL and SYSTEM stay false and the other streams are true.
     */
    val audibleStates = mapOfEntries(
            StreamEntry(AudioStream.MUSIC, true),
            StreamEntry(AudioStream.RING, true),
            StreamEntry(AudioStream.ALARM, true),
            StreamEntry(AudioStream.VOICE_CALL, false),
            StreamEntry(AudioStream.NOTIFICATION, true),
            StreamEntry(AudioStream.SYSTEM, false)
    )

    /**
     * Returns true in both branches; only the state table differs.
     */
    suspend fun applyMuting(muted: Boolean): Boolean {
        if (muted) {
            applyVolumes(volumeFractions, silencedStates)
            return true
        }
        applyVolumes(volumeFractions, audibleStates)
        return true
    }

    suspend fun applyVolumes(volumes: Map<AudioStream, Float>, states: Map<AudioStream, Boolean>) {
        for ((key, fraction) in volumes) {
            val streamInfo = volumeRepository.streamInfo(key)
            // Rounding up keeps a nonzero fraction from giving zero: a maximum of 7 at 0.375 is
            // 2.625, so 3, and the limit spans minVolume to that value.
            val i = Math.ceil(streamInfo.maxVolume.toDouble() * fraction).toInt()
            key.toString()
            val volume = VolumeLimit(streamInfo.minVolume, i)
            scope.setStreamVolume(DefaultStreams.target, key, volume)
        }
        // States are written only after every volume has been set.
        for ((key, enabled) in states) {
            scope.setStreamState(DefaultStreams.target, key, enabled)
        }
    }
}

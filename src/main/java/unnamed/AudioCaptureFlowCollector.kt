package unnamed

import com.priravio.volumelimiter.service.audiocapture.AudioCaptureService

/** Collects one of the repository flows of [AudioCaptureService], chosen by [soundType]. */
private class SoundCollector(private val service: AudioCaptureService, private val soundType: Byte) {
    suspend fun collect() {
        when (soundType) {
            // Type 0 collects limit updates. Any other value collects state updates. Each
            // collector is tagged 0 or 1 to match.
            0.toByte() -> service.repository.value.limitUpdates().collect(CaptureCollector(service, 0))
            else -> service.repository.value.stateUpdates().collect(CaptureCollector(service, 1))
        }
    }
}

/** Responsible for collecting audio capture flows while [AudioCaptureService] is active. */
internal suspend fun collectAudioCapture(service: AudioCaptureService, soundType: Byte) =
    SoundCollector(service, soundType).collect()

/*
 * Keeps one coroutine per stream for the speaker's stored limit and another for that stream's
 * enabled flag, each passing new values to a callback. Each call to invoke cancels the jobs from
 * the previous call before launching new ones in the caller's scope, so only the latest speaker
 * and stream list are observed.
 */
package com.priravio.volumelimiter.domain

import com.priravio.volumelimiter.DispatcherProvider
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.model.SpeakerName
import com.priravio.volumelimiter.model.StreamType
import com.priravio.volumelimiter.model.VolumeLimit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Observes the volume limits and their enabled state for each stream of the given speaker,
 * calling back whenever one of them changes.
 */
class ObserveSpeakerLimitsUseCase(
    private val userPreferences: IUserPreferences,
    private val dispatchers: DispatcherProvider
) {

    private lateinit var coroutineScope: CoroutineScope
    private lateinit var speaker: SpeakerName
    private lateinit var streams: List<StreamType>
    /**
     * Jobs from the last invoke are kept here so stopObserving can cancel them.
     */
    private val volumeLimitObservers = mutableListOf<Job>()
    private val volumeLimitEnabledObservers = mutableListOf<Job>()

    @Suppress("LongParameterList")
    operator fun invoke(
        speaker: SpeakerName,
        streams: List<StreamType>,
        onVolumeLimitChanged: (StreamType, VolumeLimit) -> Unit,
        onVolumeLimitToggled: (StreamType, Boolean) -> Unit,
        coroutineScope: CoroutineScope,
        hasSpeakerChanged: Boolean
    ) {
        this.speaker = speaker
        this.streams = streams
        this.coroutineScope = coroutineScope

        // This must run before launching, or collectors for the previous speaker would keep firing
        // alongside the new ones.
        stopObserving()
        observeVolumeLimits(onVolumeLimitChanged, hasSpeakerChanged)
        observeVolumeLimitsEnabled(onVolumeLimitToggled, hasSpeakerChanged)
    }

    private fun observeVolumeLimits(
        onVolumeLimitChanged: (StreamType, VolumeLimit) -> Unit,
        hasSpeakerChanged: Boolean
    ) {
        // With hasSpeakerChanged true, each flow's first emission is dropped, so only later values
        // reach the callback.
        streams.forEach { streamType ->
            val accessor =
                userPreferences.readVolumeLimits(speaker, streamType)
                    .drop(if (hasSpeakerChanged) 1 else 0)
                    .onEach {
                        // Null limits are never forwarded to the callback.
                        if (it != null) onVolumeLimitChanged(streamType, it)
                    }
                    .flowOn(dispatchers.io)

            // flowOn moves the read and the onEach callback onto dispatchers.io.
            volumeLimitObservers.add(accessor.launchIn(coroutineScope))
        }
    }

    private fun observeVolumeLimitsEnabled(
        onVolumeLimitToggled: (StreamType, Boolean) -> Unit,
        hasSpeakerChanged: Boolean
    ) {
        streams.forEach { streamType ->
            val accessor =
                userPreferences.readVolumeLimitEnabled(speaker, streamType)
                    .drop(if (hasSpeakerChanged) 1 else 0)
                    .onEach {
                        // Unlike limits, there is no null check, so every enabled value that is
                        // not dropped is forwarded.
                        onVolumeLimitToggled(streamType, it)
                    }
                    .flowOn(dispatchers.io)
            volumeLimitEnabledObservers.add(accessor.launchIn(coroutineScope))
        }
    }

    fun stopObserving() {
        volumeLimitObservers.forEach { it.cancel() }
        volumeLimitObservers.clear()

        volumeLimitEnabledObservers.forEach { it.cancel() }
        volumeLimitEnabledObservers.clear()
    }
}

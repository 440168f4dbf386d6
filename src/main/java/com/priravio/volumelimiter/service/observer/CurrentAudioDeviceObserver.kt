/*
 * Tracks which audio devices are attached and publishes a best guess of the active output type as
 * a state flow. start registers a device callback on the given handler once and returns a
 * read-only view of that flow. The system then reports devices as added or removed; each report
 * updates the tracked set and recomputes the guess. stop unregisters the callback, and the flow
 * keeps its last value.
 */
package com.priravio.volumelimiter.service.observer

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Handler

import com.priravio.volumelimiter.model.AudioOutputType
import com.priravio.volumelimiter.model.toAudioOutputType
import com.priravio.volumelimiter.util.Logger

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CurrentAudioDeviceObserver(
    private val audioManager: AudioManager,
    private val handler: Handler
) {
    private var isRegistered = false
    private val _activeOutputType = MutableStateFlow(AudioOutputType.DEVICE)

    internal val activeDevices = mutableSetOf<AudioDeviceInfo>()
    private val audioDeviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
            super.onAudioDevicesAdded(addedDevices)
            activeDevices.addAll(addedDevices)
            _activeOutputType.update { getBestGuessAudioOutput() }
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
            super.onAudioDevicesRemoved(removedDevices)
            Logger.i("Removed device: ${removedDevices.firstOrNull()?.type}")
            // Removes each tracked entry equal to a reported device.
            activeDevices.removeAll(removedDevices.toSet())
            _activeOutputType.update { getBestGuessAudioOutput() }
        }
    }

    // The most recently added sink with a known output type wins
    internal fun getBestGuessAudioOutput(): AudioOutputType {
        val audioSinks = activeDevices.filter { it.isSink }
        // mutableSetOf keeps insertion order, so reversing checks later additions first. For
        // example, with sinks [speaker, headset], the headset's type is returned if it maps to
        // one. Non-sinks are skipped, and if no sink maps, DEVICE is returned.
        audioSinks.reversed().forEach {
            val outputType = it.toAudioOutputType()
            if (outputType != null) {
                return outputType
            }
        }
        return AudioOutputType.DEVICE
    }

    /**
     * Synchronized with stop on isRegistered, so a repeated start neither registers twice nor
     * clears the set again. Every call returns a view of the same flow.
     */
    @Synchronized
    fun start(): Flow<AudioOutputType> {
        if (!isRegistered) {
            // Cleared before registering so that devices from an earlier session do not linger.
            // The callback refills the set.
            activeDevices.clear()
            audioManager.registerAudioDeviceCallback(audioDeviceCallback, handler)
            isRegistered = true
        }

        return _activeOutputType.asStateFlow()
    }

    @Synchronized
    fun stop() {
        if (isRegistered) {
            audioManager.unregisterAudioDeviceCallback(audioDeviceCallback)
            isRegistered = false
        }
    }

}

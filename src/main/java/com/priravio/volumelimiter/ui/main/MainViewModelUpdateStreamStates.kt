/*
 * Rebuilds the screen's per-stream volume states and the service-enabled flag, then publishes both
 * in one view-state update. A count of enabled limits, read on the IO dispatcher, sets the flag;
 * if the service is active and no limits remain, onEvent toggles it.
 */
package com.priravio.volumelimiter.ui.main

import com.priravio.volumelimiter.model.StreamType
import com.priravio.volumelimiter.util.Logger
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun MainViewModel.updateStreamStates(streamChanged: StreamType? = null, enabledChanged: Boolean? = null) {
    Logger.d("updateStreamStates - $streamChanged - $enabledChanged")

    // Starts from the shown list so a single-stream change keeps the other entries and their
    // order.
    val newStreamStates = _viewState.value.streamStates.toMutableList()
    if (isSingleVolumeControlEnabled) {
        // Only show music volume control
        newStreamStates.clear()
        getStreamState(StreamType.MUSIC)?.let { newStreamStates.add(it) }
    } else {
        if (streamChanged == null) {
            // Recompute all streams
            newStreamStates.clear()
            // Streams whose getStreamState returns null are left out.
            streams.forEach { getStreamState(it)?.let { state -> newStreamStates.add(state) } }
        } else {
            // Update a single stream, at its place in the shown list
            getStreamState(streamChanged)?.let { state -> newStreamStates.replaceAll { if (it.info.type == streamChanged) state else it } }
        }
    }

    // A false enabledChanged keeps the previous flag; otherwise a count of 0 gives false and 2
    // gives true.
    val isEnabled = if (enabledChanged == false) {
        _viewState.value.isServiceEnabled
    } else {
        var limitsEnabledCount = withContext(dispatchers.io) { userPreferences.getEnabledLimitsCount() }
        Logger.d("Number of streams w/ limits = $limitsEnabledCount")
        limitsEnabledCount > 0
    }

    _viewState.update { previousState ->
        previousState.copy(
            isServiceEnabled = isEnabled,
            streamStates = newStreamStates.toImmutableList()
        )
    }

    // If no limits are enabled anymore, disable the running service
    if (_viewState.value.isServiceActive && !isEnabled) {
        Logger.i("Disable the service b/c all limits are disabled")
        onEvent(MainViewModel.ViewEvent.ToggleService)
    }
}

package com.priravio.volumelimiter.service.limiter.frequency

import com.priravio.volumelimiter.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Polls without any OS signal. The caller's callback runs every 10 ms on the default dispatcher
 * until stop is called.
 */
class CheckVolumeContinuously(dispatchers: DispatcherProvider) : IVolumeCheckFrequencyStrategy {

    private val observerScope = CoroutineScope(dispatchers.default + Job())
    private var isActive: Boolean = false

    override fun start(updateVolumeIfNeeded: () -> Unit) {
        isActive = true
        observerScope.launch {
            while (isActive) {
                // We check the media volume every 10 milliseconds to see that it hasn't
                // been raised past the set limit.
                updateVolumeIfNeeded()
                delay(10)
            }
        }
    }

    override fun stop() {
        // The loop is cancelled too, so a start right after this one does not leave it running
        // beside the new loop. An update already running still finishes.
        isActive = false
        observerScope.coroutineContext.cancelChildren()
    }

    companion object
}

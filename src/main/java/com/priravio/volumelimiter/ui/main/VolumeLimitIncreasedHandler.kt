/*
 * Sends VolumeLimitIncreased for the bound stream's type; the StreamType argument passed in is not
 * used.
 */
package com.priravio.volumelimiter.ui.main

import com.priravio.volumelimiter.model.StreamType

internal class VolumeLimitIncreasedHandler(
    private val onEvent: (MainViewModel.ViewEvent) -> Unit,
    private val stream: MainViewModel.StreamState,
) : (StreamType) -> Unit {

    override fun invoke(streamType: StreamType) {
        onEvent.invoke(MainViewModel.ViewEvent.VolumeLimitIncreased(stream.info.type))
    }
}

/*
 * Forwards each limit update as a VolumeLimitChanging event with the bound stream's type and the
 * range's selected minimum and maximum as start and end.
 */
package com.priravio.volumelimiter.ui.main

import com.priravio.volumelimiter.model.VolumeLimit

internal class VolumeLimitChangingHandler(
    private val onEvent: (MainViewModel.ViewEvent) -> Unit,
    private val stream: MainViewModel.StreamState,
) : (VolumeLimit) -> Unit {

    override fun invoke(range: VolumeLimit) {
        onEvent.invoke(
            MainViewModel.ViewEvent.VolumeLimitChanging(
                streamType = stream.info.type,
                start = range.selectedMin,
                end = range.selectedMax
            )
        )
    }
}

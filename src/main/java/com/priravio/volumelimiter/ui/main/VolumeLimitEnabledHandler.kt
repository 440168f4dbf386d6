/*
 * Forwards a limit on or off toggle as VolumeLimitEnabledChanged, pairing the given flag with the
 * bound stream's type.
 */
package com.priravio.volumelimiter.ui.main

internal class VolumeLimitEnabledHandler(
    private val onEvent: (MainViewModel.ViewEvent) -> Unit,
    private val stream: MainViewModel.StreamState,
) : (Boolean) -> Unit {

    override fun invoke(limitEnabled: Boolean) {
        onEvent.invoke(
            MainViewModel.ViewEvent.VolumeLimitEnabledChanged(
                streamType = stream.info.type,
                isEnabled = limitEnabled
            )
        )
    }
}

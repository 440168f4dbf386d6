/*
 * Draws one stream row of a lazy list as a function object called with an item index: a full-width
 * divider, then a StreamItem built from that stream's state. Each callback is wrapped in a handler
 * bound to the stream, so every user action reaches onEvent tagged with the stream's type.
 */
package com.priravio.volumelimiter.ui.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.priravio.volumelimiter.compose.StreamItem

internal class StreamItemContent(
    private val items: List<MainViewModel.StreamState>,
    private val viewState: MainViewModel.ViewState,
    private val onEvent: (MainViewModel.ViewEvent) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The row is read by position, so index must be in range for the same items list the lazy
        // list was given.
        val stream = items[index]
        HorizontalDivider(modifier = Modifier.fillMaxWidth())
        StreamItem(
            streamInfo = stream.info,
            isStreamEnabled = stream.isEnabled,
            limit = stream.limit,
            isOverridden = stream.isOverridden,
            isLowerLimitEnabled = viewState.isLowerLimitEnabled,
            volumeLimitEnabled = VolumeLimitEnabledHandler(onEvent, stream),
            volumeLimitChanging = VolumeLimitChangingHandler(onEvent, stream),
            volumeLimitChanged = VolumeLimitChangedHandler(onEvent, stream),
            volumeLimitDecreased = VolumeLimitDecreasedHandler(onEvent, stream),
            volumeLimitIncreased = VolumeLimitIncreasedHandler(onEvent, stream),
        )
    }
}

package com.priravio.volumelimiter.compose

import androidx.compose.runtime.Composable
import com.priravio.volumelimiter.model.StreamInfo
import com.priravio.volumelimiter.model.StreamVolumeSetting
import com.priravio.volumelimiter.model.VolumeLimit

/**
 * Bundles the separate state values into one StreamVolumeSetting for VolumeRange. The four
 * callbacks are passed through unchanged and in the same order.
 */
@Composable
fun StreamItem(
    info: StreamInfo,
    enabled: Boolean,
    limit: VolumeLimit,
    fineTune: Boolean,
    compact: Boolean,
    onEnabledChange: (Boolean) -> Unit,
    onRangeChanging: (VolumeLimit) -> Unit,
    onRangeChange: (VolumeLimit) -> Unit,
    onFineTuneDown: (VolumeLimit) -> Unit,
    onFineTuneUp: (VolumeLimit) -> Unit
) {

    val setting = StreamVolumeSetting(info, enabled, limit, fineTune)
    VolumeRange(
        setting,
        compact,
        onEnabledChange,
        onRangeChanging,
        onRangeChange,
        onFineTuneDown,
        onFineTuneUp
    )

}

package com.priravio.volumelimiter.compose

import androidx.compose.runtime.Composable
import com.priravio.volumelimiter.model.StreamInfo
import com.priravio.volumelimiter.model.StreamType
import com.priravio.volumelimiter.model.StreamVolumeSetting
import com.priravio.volumelimiter.model.VolumeLimit

/**
 * Bundles the separate state values into one StreamVolumeSetting for VolumeRange. The five
 * callbacks are passed through unchanged and in the same order.
 */
@Composable
fun StreamItem(
    streamInfo: StreamInfo,
    isStreamEnabled: Boolean,
    limit: VolumeLimit,
    isOverridden: Boolean,
    isLowerLimitEnabled: Boolean,
    volumeLimitEnabled: (Boolean) -> Unit,
    volumeLimitChanging: (VolumeLimit) -> Unit,
    volumeLimitChanged: (VolumeLimit) -> Unit,
    volumeLimitDecreased: (StreamType) -> Unit,
    volumeLimitIncreased: (StreamType) -> Unit
) {

    val setting = StreamVolumeSetting(streamInfo, isStreamEnabled, limit, isOverridden)
    VolumeRange(
        setting,
        isLowerLimitEnabled,
        volumeLimitEnabled,
        volumeLimitChanging,
        volumeLimitChanged,
        volumeLimitDecreased,
        volumeLimitIncreased
    )

}

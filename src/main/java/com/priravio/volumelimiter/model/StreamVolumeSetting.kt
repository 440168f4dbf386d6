/*
 * A stream's bounds plus its enabled flag, limit and override flag.
 */
package com.priravio.volumelimiter.model

data class StreamVolumeSetting(
    val info: StreamInfo,
    val isEnabled: Boolean,
    val limit: VolumeLimit,
    val isOverridden: Boolean,
)

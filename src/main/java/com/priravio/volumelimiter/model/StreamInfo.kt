/*
 * Describes a stream type's volume bounds and its number of steps.
 */
package com.priravio.volumelimiter.model

data class StreamInfo(
    val type: StreamType,
    val min: Int,
    val max: Int,
    val steps: Int,
)

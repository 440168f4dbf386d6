/*
 * Gives callers one object for every stream's volume: get and set work as index operators, getMax
 * and getMin give the bounds, and ringer mode and music state sit alongside.
 */
package com.priravio.volumelimiter.audio

import com.priravio.volumelimiter.model.StreamType

/**
 * Volume reads and writes keyed by StreamType, plus ringer mode and whether music is playing.
 */
interface StreamVolumeLevel {
    operator fun get(type: StreamType): Int

    fun getMax(type: StreamType): Int

    fun getMin(type: StreamType): Int

    val ringerMode: Int

    fun isMusicPlaying(): Boolean

    /**
     * The boolean result reports the outcome of the write.
     */
    operator fun set(type: StreamType, newVolume: Int, oldVolume: Int?): Boolean
}

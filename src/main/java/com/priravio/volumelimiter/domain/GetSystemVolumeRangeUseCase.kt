/*
 * Reads the min and max volume of each stream from the audio wrapper into StreamInfo.
 */
package com.priravio.volumelimiter.domain

import com.priravio.volumelimiter.audio.StreamVolumeLevel
import com.priravio.volumelimiter.model.StreamInfo
import com.priravio.volumelimiter.model.StreamType

class GetSystemVolumeRangeUseCase(private val audioWrapper: StreamVolumeLevel) {

    operator fun invoke(stream: StreamType): StreamInfo {
        val min = audioWrapper.getMin(stream)
        val max = audioWrapper.getMax(stream)
        // The fourth value is max minus one; for example, min 0 and max 15 give 14.
        return StreamInfo(stream, min, max, max - 1)
    }

    operator fun invoke(streams: List<StreamType>): List<StreamInfo> {
        return streams.map { invoke(it) }
    }
}

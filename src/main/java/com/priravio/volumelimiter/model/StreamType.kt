/*
 * Ties each limitable stream to the AudioManager stream constant used for volume calls and to its
 * display label. The list below takes its order from the declaration order.
 */
package com.priravio.volumelimiter.model

import android.media.AudioManager
import androidx.annotation.StringRes
import com.priravio.volumelimiter.R

/**
 * An audio stream whose volume can be limited: its [AudioManager] stream id and its label.
 */
enum class StreamType(val systemId: Int, @param:StringRes val resId: Int) {
    /**
     * Declaration order becomes the order of supportedStreams, so moving an entry moves it in
     * every list built from that value.
     */
    MUSIC(AudioManager.STREAM_MUSIC, R.string.stream_music),
    RING(AudioManager.STREAM_RING, R.string.stream_ring),
    ALARM(AudioManager.STREAM_ALARM, R.string.stream_alarm),
    VOICE_CALL(AudioManager.STREAM_VOICE_CALL, R.string.stream_voice_call),
    NOTIFICATION(AudioManager.STREAM_NOTIFICATION, R.string.stream_notification),
    SYSTEM(AudioManager.STREAM_SYSTEM, R.string.stream_system),
}

/**
 * The compose widgets' name for a stream.
 */
typealias StreamVolumeType = StreamType

/**
 * Holds every StreamType entry in declaration order, so a new enum entry is supported
 * automatically.
 */
val supportedStreams: List<StreamType> = StreamType.entries.toList()

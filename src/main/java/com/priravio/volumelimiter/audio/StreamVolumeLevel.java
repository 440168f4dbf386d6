package com.priravio.volumelimiter.audio;

import com.priravio.volumelimiter.model.StreamType;

/**
 * Volume reads and writes keyed by StreamType, plus ringer mode and whether music is playing.
 */
public interface StreamVolumeLevel {
    int get(StreamType streamType);

    int getMax(StreamType streamType);

    int getMin(StreamType streamType);

    int getRingerMode();

    boolean isMusicPlaying();

    /**
     * The boolean result reports the outcome of the write; the third value is a boxed Integer
     * rather than an int.
     */
    boolean set(StreamType streamType, int i, Integer num);
}

/*
 * Holds one audio stream's label, its AudioManager stream id, its preference-key resource id and
 * the current cap setting, which the service overwrites.
 */
package com.priravio.volumelimiter;

public class StreamInfo {
    final String name;
    final int id;
    final int key;
    int maxVolumePercent;

    public StreamInfo(String name, int id, int key) {
        this.name = name;
        this.id = id;
        this.key = key;
    }
}

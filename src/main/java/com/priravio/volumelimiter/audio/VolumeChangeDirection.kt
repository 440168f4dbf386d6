/*
 * Tells whether a volume change goes up or down.
 */
package com.priravio.volumelimiter.audio

enum class VolumeChangeDirection {
    HIGHER,
    LOWER,
}

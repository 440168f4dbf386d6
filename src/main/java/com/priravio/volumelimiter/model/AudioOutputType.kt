/*
 * Five output categories; DefaultSpeakers uses the same names as its speaker ids.
 */
package com.priravio.volumelimiter.model

/**
 * Category of the device that audio currently plays on.
 */
enum class AudioOutputType {
    DEVICE,
    WIRED,
    BLUETOOTH,
    USB,
    HDMI,
}

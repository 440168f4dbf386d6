/*
 * Pairs a speaker's name with whether it is currently enabled.
 */
package com.priravio.volumelimiter.model

data class SpeakerState(
    val speakerName: SpeakerName,
    val isEnabled: Boolean,
)

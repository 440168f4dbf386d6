@file:JvmName("DefaultSpeakersKt")

package com.priravio.volumelimiter.model

/**
 * Position of this speaker in [DefaultSpeakers.types], or -1 if it is not one of them.
 */
fun SpeakerName.index() = DefaultSpeakers.types.indexOf(this)

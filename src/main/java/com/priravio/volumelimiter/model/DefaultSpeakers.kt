/*
 * A fixed list of speakers, each with a string id and a label; lookups go by id, and all speakers
 * together comes first.
 */
package com.priravio.volumelimiter.model

import com.priravio.volumelimiter.R

/**
 * The speakers that limits are kept for: all speakers together, then one per [AudioOutputType].
 */
object DefaultSpeakers {
    val allSpeakersOption = SpeakerName("ALL", R.string.speaker_all)

    val individualSpeakers = listOf(
        SpeakerName("DEVICE", R.string.speaker_device),
        SpeakerName("WIRED", R.string.speaker_wired),
        SpeakerName("BLUETOOTH", R.string.speaker_bluetooth),
        SpeakerName("USB", R.string.speaker_usb),
        SpeakerName("HDMI", R.string.speaker_hdmi),
    )

    /**
     * Six entries: all speakers together at the front, then the individual speakers in the order
     * listed above.
     */
    val types = listOf(allSpeakersOption) + individualSpeakers

    val INITIAL_VALUE = allSpeakersOption

    /**
     * A null or unknown id gives null, because every id here is a non-null string; matching is
     * exact, so "all" does not find "ALL".
     */
    fun fromString(id: String?): SpeakerName? = types.firstOrNull { it.id == id }
}

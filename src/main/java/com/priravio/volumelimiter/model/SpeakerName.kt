/*
 * Names a speaker by id, with an optional string resource or custom display name.
 */
package com.priravio.volumelimiter.model

import androidx.annotation.StringRes

data class SpeakerName(
    // Identifies a speaker.
    val id: String,
    @param:StringRes
    val displayNameResId: Int? = null,
    val displayNameCustomOverride: String? = null,
)

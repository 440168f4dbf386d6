/*
 * Builds a key by appending a stream type's name to a speaker's id.
 */
package com.priravio.volumelimiter.util

import com.priravio.volumelimiter.model.SpeakerName
import com.priravio.volumelimiter.model.StreamType

fun getId(speakerName: SpeakerName, streamType: StreamType) = speakerName.id + streamType.name

/*
 * Compose display text for a speaker: resource string first, then custom override, else empty.
 */
@file:JvmName("SpeakerNameKt")

package com.priravio.volumelimiter.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun SpeakerName.toText(): String {
    return displayNameResId?.let { stringResource(it) } ?: displayNameCustomOverride ?: ""
}

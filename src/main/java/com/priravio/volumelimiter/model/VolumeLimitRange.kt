/*
 * Makes a VolumeLimit from a range's ends: 2..8 gives VolumeLimit(2, 8).
 */
@file:JvmName("VolumeLimitKt")

package com.priravio.volumelimiter.model

import kotlin.ranges.IntRange

fun IntRange.toVolumeLimit() = VolumeLimit(first, last)

package com.priravio.volumelimiter.data

import com.priravio.volumelimiter.model.VolumeLimit

/**
 * Pure transformation that combines two raw volume limit values (as emitted
 * by two independent preference flows) into a single [VolumeLimit].
 *
 * A value of `-1` means unset; this function converts that to `null`.
 *
 * @param minLimit  First raw value; -1 means unset.
 * @param maxLimit  Second raw value; -1 means unset.
 * @return A [VolumeLimit] when both values are set, null when either is unset (-1).
 */
internal fun volumeLimitOf(minLimit: Int, maxLimit: Int): VolumeLimit? =
    if (minLimit != -1 && maxLimit != -1) {
        // Any value other than -1 counts as set, other negatives included; (5, 3) gives
        // VolumeLimit(5, 3).
        VolumeLimit(minLimit, maxLimit)
    } else {
        // One unset side is enough: (5, -1) gives null.
        null
    }

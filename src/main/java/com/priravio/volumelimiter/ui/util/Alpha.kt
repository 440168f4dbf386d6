package com.priravio.volumelimiter.ui.util

import com.priravio.volumelimiter.model.StreamVolumeSetting

fun StreamVolumeSetting.alpha(): Float = alphaWhen(isEnabled)

/**
 * Disabled settings are drawn at half opacity.
 */
fun alphaWhen(bool: Boolean) = when (bool) {
    true -> 1f
    false -> 0.5f
}

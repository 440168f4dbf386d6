/*
 * Maps enabled to full opacity and disabled to half opacity.
 */
package com.priravio.volumelimiter.ui.util

import com.priravio.volumelimiter.model.StreamVolumeSetting

fun StreamVolumeSetting.alpha(): Float = alphaWhen(isEnabled)

fun alphaWhen(isEnabled: Boolean) = when (isEnabled) {
    true -> 1f
    false -> 0.5f
}

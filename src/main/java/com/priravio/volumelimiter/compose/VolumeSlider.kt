/*
 * Draws a slider for one stream's maximum volume, with the current value shown as right-aligned
 * text. While the user drags, each rounded position is raised to at least the stream minimum and
 * reported through onRangeChanging, but only when it differs from the last reported value. When
 * the drag ends, onRangeChange receives that last stored value. The thumb and label both follow
 * setting.limit.selectedMax, so they move only when the caller passes back an updated setting.
 */
package com.priravio.volumelimiter.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.priravio.volumelimiter.model.StreamVolumeSetting
import com.priravio.volumelimiter.model.VolumeLimit
import com.priravio.volumelimiter.util.Logger

import kotlin.math.roundToInt

/**
 * Slider to control stream volume limits.
 *
 * Uses [stored] to save value while the slider is in use, which varies from [StreamVolumeSetting.limit.selectedMax].
 */
@Composable
fun VolumeSlider(
    setting: StreamVolumeSetting,
    onRangeChanging: (VolumeLimit) -> Unit,
    onRangeChange: (VolumeLimit) -> Unit,
    modifier: Modifier = Modifier
) {
    // Holds the latest value chosen while the user is still adjusting.
    val stored = remember {
        // With no key, stored keeps this first value across recompositions even if setting changes
        // later.
        mutableIntStateOf(setting.limit.selectedMax)
    }
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // The range starts at 0, so positions below info.min can be reached and are lifted in
        // onValueChange.
        Slider(
            value = setting.limit.selectedMax.toFloat(),
            onValueChange = {
                val minLimit = setting.info.min
                val maxLimit = kotlin.math.max(minLimit, it.roundToInt())
                Logger.d("**** $it->$maxLimit, min=$minLimit, max=${setting.info.max}, steps=${setting.info.steps}")
                if (stored.intValue != maxLimit) {
                    // Positions 2.6 and 3.2 both round to 3, so the second one causes no callback.
                    Logger.d("On ${setting.info.type.name} limits changed: $minLimit .. $maxLimit")
                    stored.intValue = maxLimit
                    // Setting stored first lets onValueChangeFinished report this same value.
                    onRangeChanging(VolumeLimit(minLimit, stored.intValue))
                }
            },
            modifier = modifier,
            enabled = setting.isEnabled,
            valueRange = 0f..setting.info.max.toFloat(),
            onValueChangeFinished = {
                onRangeChange(VolumeLimit(setting.info.min, stored.intValue))
            },
            steps = setting.info.steps
        )
        // The label shows the caller's selectedMax, not stored.
        Text(
            setting.limit.selectedMax.toString(),
            modifier = modifier.fillMaxWidth(),
            textAlign = TextAlign.End
        )
    }
}

/*
 * Shows a range slider for one stream's volume limit, with the selected minimum and maximum
 * printed at its edges. Drag values are rounded, clamped and stored in a remembered limit, which
 * goes to onRangeChanging only when it changes. The same limit goes to onRangeChange when the drag
 * ends. The thumbs are drawn from setting.limit, so they move only as the caller passes the new
 * limit back in.
 */
package com.priravio.volumelimiter.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.priravio.volumelimiter.model.StreamVolumeSetting
import com.priravio.volumelimiter.model.VolumeLimit
import com.priravio.volumelimiter.model.toVolumeLimit
import com.priravio.volumelimiter.util.Logger
import kotlin.math.max
import kotlin.math.roundToInt

@Composable
fun VolumeRangeSlider(
    setting: StreamVolumeSetting,
    onRangeChanging: (VolumeLimit) -> Unit,
    onRangeChange: (VolumeLimit) -> Unit,
    modifier: Modifier = Modifier
) {

    // Holds the last limit sent to onRangeChanging. It starts from setting.limit at first
    // composition, and onValueChangeFinished reports it.
    var cachedLimit by remember {
        mutableStateOf(setting.limit)
    }

    Box(
        modifier = modifier.fillMaxWidth(1f)
    ) {
        RangeSlider(
            value = setting.limit.selectedMin.toFloat()..setting.limit.selectedMax.toFloat(),
            onValueChange = { value ->
                val min = max(setting.info.min, value.start.roundToInt())
                val max = max(setting.info.min, value.endInclusive.roundToInt())
                Logger.d("$value->$min..$max, min=${setting.info.min}, max=${setting.info.max}, steps=${setting.info.steps}")

                if (min != cachedLimit.selectedMin || max != cachedLimit.selectedMax) {
                    Logger.d("On ${setting.info.type.name} limits changed: $min .. $max")
                    // With info.min 2, a drag to 1.4..6.6 rounds to 1..7 and both ends are raised
                    // to at least 2, giving 2..7.
                    cachedLimit = (min..max).toVolumeLimit()
                    onRangeChanging(cachedLimit)
                }
            },
            modifier = modifier,
            enabled = setting.isEnabled,
            valueRange = 0f..setting.info.max.toFloat(),
            steps = setting.info.steps,
            onValueChangeFinished = {
                onRangeChange(cachedLimit)
            }
        )
        // Both labels fill the Box's width and overlap, so start and end alignment place the
        // minimum at the left and the maximum at the right.
        Text(
            text = "${setting.limit.selectedMin}",
            modifier = modifier
                .fillMaxWidth(1f),
            textAlign = TextAlign.Start
        )
        Text(
            text = "${setting.limit.selectedMax}",
            modifier = modifier
                .fillMaxWidth(1f),
            textAlign = TextAlign.End
        )

    }

}

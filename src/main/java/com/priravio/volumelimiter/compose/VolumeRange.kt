/*
 * Draws the controls for one stream's volume setting: a header row with the stream label, an
 * optional overridden note and an on/off switch, then a row with a slider and two fine-tune
 * arrows. It holds no state of its own. It reads everything from the given setting and reports
 * every change through the callbacks, so the caller must recompose with an updated setting for the
 * switch or sliders to move.
 */
package com.priravio.volumelimiter.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.model.StreamVolumeSetting
import com.priravio.volumelimiter.model.StreamVolumeType
import com.priravio.volumelimiter.model.VolumeLimit
import com.priravio.volumelimiter.ui.util.alpha as settingAlpha

@Composable
fun VolumeRange(
    setting: StreamVolumeSetting,
    isRange: Boolean,
    onEnabledChange: (Boolean) -> Unit,
    onRangeChanging: (VolumeLimit) -> Unit,
    onRangeChange: (VolumeLimit) -> Unit,
    onFineTuneDown: (StreamVolumeType) -> Unit,
    onFineTuneUp: (StreamVolumeType) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // The toggleable modifier makes a tap anywhere on the header flip the setting through
        // onEnabledChange, just as the Switch below does. Merging descendants lets accessibility
        // services read the row as one switch.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .toggleable(
                    value = setting.isEnabled,
                    role = Role.Switch,
                    onValueChange = onEnabledChange
                )
                // Merges the row's children into a single accessibility node
                .semantics(mergeDescendants = true) {},
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Both texts take their alpha from the setting's own helper, imported under an alias
            // because Modifier.alpha is also imported by that name.
            Text(
                text = stringResource(setting.info.type.resId),
                modifier = Modifier
                    .alpha(setting.settingAlpha())
                    .weight(1f)
            )
            // The label and this note each get weight 1f, so they split the width equally, and the
            // Switch keeps its natural size.
            if (setting.isOverridden) {
                Text(
                    text = stringResource(R.string.overridden),
                    modifier = Modifier
                        .alpha(setting.settingAlpha())
                        .weight(1f)
                )
            }
            Switch(setting.isEnabled, onEnabledChange)
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // isRange only decides which slider is drawn; both get the same setting and both range
            // callbacks. Weight 1f gives the slider the width left over after the two arrows.
            if (isRange) {
                VolumeRangeSlider(setting, onRangeChanging, onRangeChange, Modifier.weight(1f))
            } else {
                VolumeSlider(setting, onRangeChanging, onRangeChange, Modifier.weight(1f))
            }
            // Each arrow's lambda passes setting.info.type, so the callback knows which stream to
            // adjust.
            FineTuner(
                { onFineTuneDown(setting.info.type) },
                setting.isEnabled,
                Icons.Default.KeyboardArrowDown,
                stringResource(R.string.fine_tune_down)
            )

            FineTuner(
                { onFineTuneUp(setting.info.type) },
                setting.isEnabled,
                Icons.Default.KeyboardArrowUp,
                stringResource(R.string.fine_tune_up)
            )
        }
    }
}

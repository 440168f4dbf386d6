/*
 * Three settings-row composables share one layout: the label sits on the left, any control is
 * pushed to the right by SpaceBetween, and each row fills the full width so it lines up with its
 * neighbours. addLock only changes the label text, so a locked feature's row still reacts to taps
 * the same way.
 */
package com.priravio.volumelimiter.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.priravio.volumelimiter.model.DropdownItem
import kotlinx.collections.immutable.ImmutableList

/**
 * A settings row: the label, then a dropdown of [options] with [setting] as the selected index.
 */
@Composable
fun SettingsSelector(
    label: String,
    setting: Int,
    options: ImmutableList<DropdownItem>,
    onOptionClick: (Int) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label)
        // setting is passed as the selected index into options, and the chosen index goes straight
        // to onOptionClick.
        DropdownSelector(selectedIndex = setting, items = options, onSelected = onOptionClick)
    }
}

/**
 * A settings row with a switch; tapping the row or the switch calls [onCheckedChange].
 */
@Composable
fun SettingsToggle(
    label: String,
    onCheckedChange: (Boolean) -> Unit,
    isChecked: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = isChecked, role = Role.Switch, onValueChange = onCheckedChange),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label)
        // onCheckedChange is null, so the Switch itself takes no input. The row's toggleable
        // handles taps and reports a Switch role, so one tap toggles the value once.
        Switch(checked = isChecked, onCheckedChange = null)
    }
}

/**
 * A settings row that only shows [label] and reacts to a tap.
 */
@Composable
fun SettingsItem(
    label: String,
    onClick: () -> Unit,
) {
    Text(text = label, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick))
}

/**
 * Marks the label of a pro feature that is not bought yet.
 */
fun addLock(isLocked: Boolean, label: String): String = if (isLocked) "$label \uD83D\uDD12" else label

/*
 * Renders a single-choice dropdown. A text button shows the current item and opens or closes a
 * menu listing every item. Picking an item closes the menu and reports its index to the caller,
 * who holds the selection and passes it back as selectedIndex.
 */
package com.priravio.volumelimiter.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.model.DropdownItem
import com.priravio.volumelimiter.ui.util.alphaWhen
import kotlinx.collections.immutable.ImmutableList

@Composable
fun DropdownSelector(
    selectedIndex: Int,
    items: ImmutableList<DropdownItem>,
    onSelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Local open/closed flag that remember keeps across recompositions; the selection itself is
    // not stored here.
    var expanded by remember { mutableStateOf(false) }

    Box(modifier = modifier.wrapContentSize(Alignment.TopStart)) {
        TextButton(onClick = { expanded = !expanded }) {
            // selectedIndex must lie within items, so an empty list or out-of-range index throws
            // here.
            Text(items[selectedIndex].name + " " + stringResource(id = R.string.triangle_down))
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            items.forEachIndexed { index, item ->
                Option(
                    text = item.name,
                    isEnabled = item.isEnabled,
                    onClick = {
                        expanded = false
                        onSelected(index)
                    })
            }
        }
    }
}

@Composable
fun Option(text: String, isEnabled: Boolean = true, onClick: () -> Unit) {
    DropdownMenuItem(
        text = {
            Text(
                text = text,
                modifier =
                    Modifier.alpha(alphaWhen(isEnabled))
            )
        },
        onClick = onClick
    )
}

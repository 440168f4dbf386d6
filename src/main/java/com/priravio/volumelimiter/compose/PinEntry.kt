/*
 * Compose UI for typing a PIN: PinEntry holds the typed text in saved state and passes it down to
 * PinEntryField, a masked text field that reports each edit back up. The PIN leaves through
 * onEntered from either the keyboard's Done action or the OK button, and both paths then clear the
 * held text. Cancel calls onCancelled and leaves the text as it is.
 */
package com.priravio.volumelimiter.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.priravio.volumelimiter.R

@Composable
fun PinEntry(
    title: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onCancelled: () -> Unit,
    onEntered: (pin: String) -> Unit,
) {
    // rememberSaveable keeps the typed PIN across recomposition and saved-state restore such as
    // rotation; it starts empty.
    var pin by rememberSaveable { mutableStateOf("") }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The field keeps no state of its own: it shows pin, hands each edit back to set it, and
        // Done submits and then resets pin to empty.
        PinEntryField(
            title = title,
            pinText = pin,
            enabled = enabled,
            onValueChange = { pin = it },
            onDone = { onEntered(pin); pin = "" }
        )
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            TextButton(onClick = { onCancelled() }, enabled = enabled) {
                Text(stringResource(id = R.string.settings_general_password_cancel_button))
            }
            // This matches the keyboard Done path: onEntered gets the text before it is reset, and
            // an empty PIN is passed on as is.
            TextButton(onClick = { onEntered(pin); pin = "" }, enabled = enabled) {
                Text(stringResource(id = R.string.settings_general_password_ok_button))
            }

        }
    }
}

@Composable
fun PinEntryField(
    title: String,
    pinText: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onValueChange: (String) -> Unit,
    onDone: () -> Unit,
) {
    // A numeric password keyboard with a Done key is requested and characters are masked, but
    // onValueChange forwards each edit unfiltered, so no digit or length check happens here.
    TextField(
        value = pinText,
        onValueChange = { onValueChange(it) },
        modifier = modifier,
        enabled = enabled,
        readOnly = false,
        label = { Text(title) },
        isError = false,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = {
            onDone()
        }),
        singleLine = false,
    )
}

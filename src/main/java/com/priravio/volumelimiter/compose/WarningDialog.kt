/*
 * Shows an AlertDialog built from string resources, with three separate callbacks: onDismiss for a
 * dismiss request, and onCancel and onConfirm for the two buttons.
 */
package com.priravio.volumelimiter.compose

import androidx.annotation.StringRes
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * A dialog with a title, a message and cancel/confirm buttons; tapping outside it dismisses it.
 */
@Composable
fun WarningDialog(
    @StringRes titleId: Int,
    @StringRes messageId: Int,
    @StringRes cancelId: Int,
    @StringRes confirmId: Int,
    onDismiss: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Nothing here hides the dialog; it stays up until the caller stops composing it, so each
    // callback has to change the caller's state.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(titleId)) },
        text = { Text(stringResource(messageId)) },
        dismissButton = { TextButton(onClick = onCancel) { Text(stringResource(cancelId)) } },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(confirmId)) } },
    )
}

/*
 * Shows one warning dialog for a given DialogType, looking up its strings through getDialogResIds.
 * Each button press or dismissal becomes a MainViewModel.ViewEvent that carries that same type.
 * The view model can thus tell which dialog the user answered and how.
 */
package com.priravio.volumelimiter.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.compose.WarningDialog
import com.priravio.volumelimiter.model.DialogType

@Composable
fun MainScreenDialogs(
    dialogTypeToShow: DialogType,
    onEvent: (MainViewModel.ViewEvent) -> Unit
) {
    // Destructures in declaration order (title, message, cancel, confirm), so reordering
    // DialogResId's properties would silently swap the texts.
    val (titleId, messageId, cancelId, confirmId) = getDialogResIds(dialogTypeToShow)

    // Keyed on both inputs so the lambdas stay stable across recompositions but are rebuilt when
    // the dialog type changes; otherwise a stale type would be reported.
    val onDismiss = remember(onEvent, dialogTypeToShow) {
        { onEvent(MainViewModel.ViewEvent.WarningDismissed(dialogTypeToShow)) }
    }
    val onCancel = remember(onEvent, dialogTypeToShow) {
        { onEvent(MainViewModel.ViewEvent.WarningCancelled(dialogTypeToShow)) }
    }
    val onConfirm = remember(onEvent, dialogTypeToShow) {
        { onEvent(MainViewModel.ViewEvent.WarningConfirmed(dialogTypeToShow)) }
    }

    WarningDialog(
        titleId,
        messageId,
        cancelId,
        confirmId,
        onDismiss,
        onCancel,
        onConfirm
    )
}

/**
 * The when has no else branch, so any new DialogType value must be mapped here before this
 * compiles.
 */
fun getDialogResIds(type: DialogType): DialogResId {
    return when (type) {
        // The permission and battery cases keep the default warning title and cancel label,
        // changing only the message and confirm text.
        DialogType.NOTIFICATION_PERMISSION -> {
            DialogResId(
                messageId = R.string.notification_permission_warning,
                confirmId = R.string.settings
            )
        }
        DialogType.BATTERY_OPTIMIZATION -> {
            DialogResId(
                messageId = R.string.battery_optimization_warning,
                confirmId = R.string.disable
            )
        }
        DialogType.REQUEST_FEEDBACK -> {
            DialogResId(
                titleId = R.string.feedback_request_title,
                messageId = R.string.feedback_request_message,
                cancelId = R.string.feedback_request_negative,
                confirmId = R.string.feedback_request_positive
            )
        }
        DialogType.NEGATIVE_FEEDBACK_FOLLOW_UP -> {
            DialogResId(
                titleId = R.string.negative_feedback_follow_up_title,
                messageId = R.string.negative_feedback_follow_up_message,
                cancelId = R.string.negative_feedback_follow_up_negative,
                confirmId = R.string.negative_feedback_follow_up_positive
            )
        }
        DialogType.REQUEST_REVIEW -> {
            DialogResId(
                titleId = R.string.review_request_title,
                messageId = R.string.review_request_message,
                cancelId = R.string.review_request_negative,
                confirmId = R.string.review_request_positive
            )
        }
    }
}

/*
 * Builds the main screen's flow-row content as a composable function object: a service button,
 * then a row of warning icons, both centered vertically in the FlowRow. Nothing is handled here
 * directly; each click becomes a view event passed to onEvent. The button's state, its label and
 * which icons appear are read from viewState and the notification permission state on each
 * composition.
 */
package com.priravio.volumelimiter.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.priravio.volumelimiter.model.DialogType
import com.priravio.volumelimiter.ui.theme.halfBorderPadding
import com.priravio.volumelimiter.util.Logger
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

@OptIn(ExperimentalPermissionsApi::class)
internal class MainScreenFlowRowContent(
    private val viewState: MainViewModel.ViewState,
    private val notificationState: PermissionState,
    private val onEvent: (MainViewModel.ViewEvent) -> Unit,
) : @Composable (FlowRowScope) -> Unit {
    @Composable
    override fun invoke(flowRowScope: FlowRowScope) {
        // The button is disabled while viewState.isServiceEnabled is false. On click it logs the
        // permission status and sends whether notifications are granted, so the event handler
        // needs no permission state of its own.
        Button(
            onClick = {
                Logger.d("Clicked: permissions = ${notificationState.status}")
                onEvent.invoke(MainViewModel.ViewEvent.ServiceButtonClicked(notificationState.status.isGranted))
            },
            modifier = with(flowRowScope) { Modifier.align(Alignment.CenterVertically) },
            enabled = viewState.isServiceEnabled
        ) {
            // MainScreenButtonText is itself a function object: it is built from the view state
            // and invoked with the button's RowScope.
            MainScreenButtonText(viewState)(this)
        }
        Row(
            modifier = with(flowRowScope) { Modifier.align(Alignment.CenterVertically) },
            horizontalArrangement = Arrangement.spacedBy(halfBorderPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each dialog type's warning state is looked up by the type's ordinal. A null result
            // or showWarning other than true draws no icon for that type.
            DialogType.entries.forEach { type ->
                val warningState = viewState.warningStates.get(type.ordinal)
                if (warningState?.showWarning == true) {
                    Icon(
                        imageVector = type.icon,
                        contentDescription = stringResource(id = android.R.string.dialog_alert_title),
                        modifier = Modifier.clickable {
                            // Each icon reports its own dialog type, so the handler knows which
                            // warning was tapped.
                            onEvent.invoke(MainViewModel.ViewEvent.WarningClicked(type))
                        },
                        tint = DialogType.getColor(type),
                    )
                }
            }
        }
    }
}

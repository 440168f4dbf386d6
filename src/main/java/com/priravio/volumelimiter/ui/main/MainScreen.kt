/*
 * Compose entry point for the main screen. MainRoute collects the view model's state and wires the
 * notification permission, lifecycle resumes and one-shot side effects into callbacks, then hands
 * the state to MainScreen. MainScreen draws a toolbar (warnings, speaker dropdown, settings
 * button), a lazy list of streams and at most one dialog. User actions flow back as ViewEvents
 * through onEvent into MainViewModel.onEvent, and the view model answers through its sideEffect
 * stream. The helpers at the bottom launch the permission request and system settings screens
 * through use cases injected from Koin.
 */
@file:OptIn(ExperimentalPermissionsApi::class, ExperimentalLayoutApi::class)

package com.priravio.volumelimiter.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.priravio.volumelimiter.compose.DropdownSelector
import com.priravio.volumelimiter.compose.LifecycleObserver
import com.priravio.volumelimiter.compose.LoadingScreen
import com.priravio.volumelimiter.compose.PreventInput
import com.priravio.volumelimiter.domain.BatteryOptimizationUseCase
import com.priravio.volumelimiter.domain.RequestReviewUseCase
import com.priravio.volumelimiter.domain.StartExternalActivityUseCase
import com.priravio.volumelimiter.model.DialogType
import com.priravio.volumelimiter.model.DropdownItem
import com.priravio.volumelimiter.model.toText
import com.priravio.volumelimiter.ui.theme.borderPadding
import com.priravio.volumelimiter.ui.theme.halfBorderPadding
import com.priravio.volumelimiter.util.Logger
import com.priravio.volumelimiter.util.activity
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel
import org.koin.java.KoinJavaComponent.inject

/**
 * Resolved lazily from Koin's global context on first access, so Koin must already be started when
 * a helper below first runs.
 */
internal val batteryOptimization: BatteryOptimizationUseCase by inject(
    BatteryOptimizationUseCase::class.java
)
/**
 * Its invoke returns a Boolean; MainRoute treats false as "no review flow available".
 */
val requestReview: RequestReviewUseCase by inject(RequestReviewUseCase::class.java)
val startExternalActivity: StartExternalActivityUseCase by inject(
    StartExternalActivityUseCase::class.java
)

@Composable
fun MainRoute(
    onNavigateToSettings: () -> Unit,
    onNavigateToFeedback: () -> Unit,
    onShowMessage: (String) -> Unit,
    modifier: Modifier = Modifier,
    stopped: Boolean = false,
    model: MainViewModel = koinViewModel()
) {
    // When stopped, only an input-blocking surface is drawn, and no state is collected, no
    // permission state is created and no effects start.
    if (stopped) {
        Logger.d("Loading Main Screen BUT STOPPED")
        PreventInput(modifier = modifier)
        return
    }

    val hostState = remember { SnackbarHostState() }
    // Collection follows the lifecycle, so state updates pause while the screen is not at least
    // started.
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The Activity is needed by the in-app review call and by the fully-drawn report at the end of
    // this function.
    val activity = context.activity as Activity

    // The grant result is turned into Granted or Denied events, so the view model decides what to
    // do next.
    val notificationPermissionState =
        rememberPermissionState(
            android.Manifest.permission.POST_NOTIFICATIONS,
            onPermissionResult = { gotNotificationPermission ->
                Logger.d("**** remember callback: permission was granted = $gotNotificationPermission")
                if (gotNotificationPermission) {
                    model.onEvent(MainViewModel.ViewEvent.NotificationPermissionGranted)
                } else {
                    model.onEvent(MainViewModel.ViewEvent.NotificationPermissionDenied)
                }
            }
        )

    // Each resume refreshes the warnings, so coming back from the battery, app-details or
    // permission screens updates what is shown.
    LifecycleObserver(onResume = {
        model.onEvent(MainViewModel.ViewEvent.RefreshWarnings)
    })

    // Keyed on Unit, so it starts once when MainRoute enters composition; collectLatest cancels
    // any unfinished handling when a newer side effect arrives.
    LaunchedEffect(Unit) {
        model.sideEffect.collectLatest { sideEffect ->
            when (sideEffect) {
                MainViewModel.SideEffect.RequestNotificationPermission -> requestPermission(
                    notificationPermissionState
                )
                MainViewModel.SideEffect.RequestBatteryOptimization -> requestToDisableBatteryOptimization(
                    context
                )
                // Opens this app's system details page, the same target as showSettings below.
                MainViewModel.SideEffect.ShowSettings -> showSettings(context)
                MainViewModel.SideEffect.UserMustKillApp -> onShowMessage("Please force close app")
                MainViewModel.SideEffect.SwipeToCloseWarning -> onShowMessage("Swipe up to close")
                // Without a review flow (no Play Store), the user is offered the feedback screen.
                MainViewModel.SideEffect.LaunchInAppReview -> if (!requestReview.invoke(activity)) {
                    onNavigateToFeedback()
                }
                MainViewModel.SideEffect.NavigateToSettings -> onNavigateToSettings()
                MainViewModel.SideEffect.ShowFeedbackScreen -> onNavigateToFeedback()
                // Fully drawn is reported by the ViewEvent at the end of MainRoute, so receiving
                // it here is only logged as an error.
                MainViewModel.SideEffect.ReportFullyDrawn -> Logger.error(
                    IllegalArgumentException("This should have been reported already..."),
                    msg = "Compose Side Effect for reportFullyDrawn should not be used."
                )
            }

        }
    }

    // Skip rendering if info isn't loaded yet.
    if (viewState.streamStates.isEmpty()) {
        // Empty stream states mean the data has not arrived yet, so a loading screen is shown and
        // nothing else is composed.
        Logger.d("Info not loaded yet")
        LoadingScreen()
        return
    }

    MainScreen(
        notificationState = notificationPermissionState,
        viewState = viewState,
        onEvent = { model.onEvent(it) },
        modifier = modifier
    )

    SnackbarHost(
        hostState = hostState,
        snackbar = { snackbarData ->
            Snackbar(
                snackbarData,
                containerColor = MaterialTheme.colorScheme.surfaceVariant
            )
        }
    )

    // This runs on every composition pass that gets this far, and those passes happen only after
    // stream states are non-empty. So the report marks the point where real content is first
    // shown.
    model.onEvent(MainViewModel.ViewEvent.ReportFullyDrawn(activity))
}

/**
 * Stateless layout. Everything comes from viewState, and every interaction is sent out through
 * onEvent. For the dialog, each warningStates key is used as an index into DialogType.entries, and
 * the first entry with showDialog set is shown. For example, if only key 1 has showDialog true,
 * DialogType.entries[1] is displayed, so only one dialog is shown at a time.
 */
@Composable
fun MainScreen(
    notificationState: PermissionState,
    viewState: MainViewModel.ViewState,
    onEvent: (MainViewModel.ViewEvent) -> Unit,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier.padding(borderPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Top toolbar
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = borderPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Warnings
            FlowRow(
                modifier = Modifier.weight(3f),
                horizontalArrangement = Arrangement.spacedBy(halfBorderPadding),
                verticalArrangement = Arrangement.spacedBy(halfBorderPadding)
            ) {
                // MainScreenFlowRowContent returns a FlowRow-scoped lambda, which is invoked at
                // once with this scope.
                MainScreenFlowRowContent(viewState, notificationState, onEvent)(this)
            }

            // Speaker dropdown
            val selectedIndex = viewState.selectedSpeakerIndex
            // Item order matches speakerStates, so the index passed to onSelected maps straight
            // back to speakerStates[index] to find the chosen speaker name.
            val items: ImmutableList<DropdownItem> =
                viewState.speakerStates.map { item ->
                    DropdownItem(
                        item.speakerName.toText(),
                        item.isEnabled
                    )
                }.toImmutableList()
            // The three children are weighted 3:3:1, so the warnings and dropdown each take 3/7 of
            // the row width and the settings icon takes 1/7.
            DropdownSelector(
                selectedIndex = selectedIndex,
                items = items,
                onSelected = { index ->
                    onEvent(MainViewModel.ViewEvent.SpeakerChanged(viewState.speakerStates[index].speakerName))
                },
                modifier = Modifier
                    .weight(3f)
                    .wrapContentSize(Alignment.CenterEnd)
            )

            // Settings icon
            IconButton(
                onClick = {
                    onEvent(MainViewModel.ViewEvent.SettingsClicked)
                },
                modifier = Modifier.weight(1f)
            ) {
                // The content description gives screen readers a label for the icon-only button.
                Icon(
                    Icons.Default.Settings,
                    contentDescription = "settings"
                )
            }
        }

        // Stream data
        LazyColumn(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // StreamItemContent returns a function of the item scope and index. It receives the
            // whole stream list plus viewState to render the row at that index.
            items(viewState.streamStates.size) { index ->
                StreamItemContent(viewState.streamStates, viewState, onEvent)(this, index)
            }
        }

        // Dialog(s)
        viewState.warningStates
            .entries
            .firstOrNull { it.value.showDialog }?.key
            ?.let { dialogTypeIndex ->
                DialogType.entries[dialogTypeIndex]
            }?.let { dialogType ->
                MainScreenDialogs(
                    dialogTypeToShow = dialogType,
                    onEvent = onEvent
                )
            }
    }
}

/**
 * Shows the system permission dialog; the outcome comes back through the onPermissionResult
 * callback set up in MainRoute.
 */
internal fun requestPermission(state: PermissionState) {
    Logger.d("requestPermission")
    state.launchPermissionRequest()
}

/**
 *   This just launches the battery optimization settings, it does not return any result code.
 */
internal fun requestToDisableBatteryOptimization(context: Context) {
    // The trailing lambda opens the app details page instead; StartExternalActivityUseCase decides
    // when it is called.
    startExternalActivity.invoke(context, batteryOptimization.settingsIntent) {
        showSettings(context)
    }
}

internal fun showSettings(context: Context) {
    // The "package" scheme with this app's package name points the details screen at this app
    // rather than at a list of apps.
    startExternalActivity.invoke(context, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts("package", context.packageName, null)
    })
}

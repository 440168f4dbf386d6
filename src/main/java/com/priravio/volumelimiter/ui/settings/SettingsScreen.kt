/*
 * Renders the app's settings page and connects it to SettingsViewModel. SettingsRoute either shows
 * an input-blocking placeholder or collects the view model's state and one-shot side effects,
 * turning each side effect into a navigation or message callback. SettingsScreen holds no state of
 * its own apart from scroll position: it draws selectors, toggles and items from ViewState and
 * sends every user action back as a ViewEvent through onEvent. Changes reach the screen only when
 * the view model publishes a new ViewState.
 */
package com.priravio.volumelimiter.ui.settings

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.compose.PreventInput
import com.priravio.volumelimiter.compose.SettingsItem
import com.priravio.volumelimiter.compose.SettingsSelector
import com.priravio.volumelimiter.compose.SettingsToggle
import com.priravio.volumelimiter.compose.addLock
import com.priravio.volumelimiter.model.BatterySaverLevel
import com.priravio.volumelimiter.model.DropdownItem
import com.priravio.volumelimiter.model.ThemeOverride
import com.priravio.volumelimiter.notification.action.content.ContentActionId
import com.priravio.volumelimiter.product.ProductId
import com.priravio.volumelimiter.ui.settings.SettingsViewModel.SideEffect.ShowEnterExistingPinScreen
import com.priravio.volumelimiter.ui.settings.SettingsViewModel.SideEffect.ShowEnterNewPinScreen
import com.priravio.volumelimiter.ui.settings.SettingsViewModel.SideEffect.ShowFeedbackScreen
import com.priravio.volumelimiter.ui.settings.SettingsViewModel.SideEffect.ShowMessage
import com.priravio.volumelimiter.ui.settings.SettingsViewModel.SideEffect.ShowOpenSourceLicenses
import com.priravio.volumelimiter.ui.settings.SettingsViewModel.ViewEvent.BatterySaverLevelChanged
import com.priravio.volumelimiter.ui.settings.SettingsViewModel.ViewEvent.NotificationClickActionChanged
import com.priravio.volumelimiter.ui.settings.SettingsViewModel.ViewEvent.OpenSourceLicensesClicked
import com.priravio.volumelimiter.ui.settings.SettingsViewModel.ViewEvent.ReportIssueClicked
import com.priravio.volumelimiter.ui.settings.SettingsViewModel.ViewEvent.TestInAppPurchaseFlow
import com.priravio.volumelimiter.ui.settings.SettingsViewModel.ViewEvent.ThemeOverrideChanged
import com.priravio.volumelimiter.ui.settings.SettingsViewModel.ViewEvent.ToggleLowerLimitsClicked
import com.priravio.volumelimiter.ui.settings.SettingsViewModel.ViewEvent.TogglePinUnlockClicked
import com.priravio.volumelimiter.ui.settings.SettingsViewModel.ViewEvent.ToggleSeparateSpeakerLimitsClicked
import com.priravio.volumelimiter.ui.settings.SettingsViewModel.ViewEvent.ToggleSingleVolumeControlClicked
import com.priravio.volumelimiter.ui.theme.borderPadding
import com.priravio.volumelimiter.util.Logger
import com.priravio.volumelimiter.util.activity
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel

/**
 * Kotlin evaluates default arguments on entry, so the Koin view model is resolved even when
 * stopped is true. Only the collection of its flows is skipped in that case.
 */
@Composable
fun SettingsRoute(
    stopped: Boolean = false,
    onNavigateToFeedback: () -> Unit,
    onNavigateToEnterNewPin: () -> Unit,
    onNavigateToEnterExistingPin: () -> Unit,
    onNavigateToOpenSourceLicenses: () -> Unit,
    onShowMessage: (Int) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SettingsViewModel = koinViewModel(),
) {
    // While stopped, nothing collects state or side effects, and PreventInput takes the place of
    // the whole screen. If stopped turns true later, the LaunchedEffect below leaves composition,
    // which cancels side-effect collection.
    if (stopped) {
        Logger.d("Loading Settings Screen BUT STOPPED")
        PreventInput(modifier = modifier)
    } else {
        // Collects only while the lifecycle is at least STARTED, and each new ViewState triggers
        // recomposition with the fresh value.
        val state by viewModel.viewState.collectAsStateWithLifecycle()

        // The Unit key starts this effect once each time the else branch enters composition, so it
        // is not restarted on every state change.
        LaunchedEffect(Unit) {
            // The handlers do not suspend, so collectLatest cannot cut one short. Each emitted
            // side effect runs its callback in turn.
            viewModel.sideEffect.collectLatest { sideEffect ->
                when (sideEffect) {
                    is ShowFeedbackScreen -> onNavigateToFeedback()
                    is ShowMessage -> onShowMessage(sideEffect.stringResId)
                    is ShowEnterNewPinScreen -> onNavigateToEnterNewPin()
                    is ShowEnterExistingPinScreen -> onNavigateToEnterExistingPin()
                    is ShowOpenSourceLicenses -> onNavigateToOpenSourceLicenses()
                }
            }
        }

        // Events go straight to the view model without filtering. Any response the screen shows
        // comes back through state or sideEffect.
        SettingsScreen(
            viewState = state,
            onEvent = { viewModel.onEvent(it) },
            modifier = modifier,
        )
    }
}

/**
 * Takes plain state and a callback and never touches the view model. Every control below reads
 * viewState and writes through onEvent.
 */
@Composable
fun SettingsScreen(
    viewState: SettingsViewModel.ViewState,
    onEvent: (SettingsViewModel.ViewEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The cast throws unless the context yields an Activity, so this screen must be hosted in one.
    // The Activity is handed to events that take it: purchases, theme override and the locked
    // toggles.
    val activity = context.activity as Activity
    // Padding is horizontal only, and the vertical scroll lets the full list fit on short screens.
    // spacedBy puts borderPadding between each pair of children.
    Column(
        modifier = modifier
            .padding(horizontal = borderPadding, vertical = 0.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(borderPadding),
        horizontalAlignment = Alignment.Start,
    ) {
        // The two test purchase rows appear only when showTestPurchaseOptions is true. Each status
        // text prints the granted Boolean through a string template, as "Status: true" or "Status:
        // false".
        if (viewState.showTestPurchaseOptions) {
            Row(
                modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The purchase event carries the Activity, and the product id is the only
                // difference between the two buttons.
                Button(onClick = {
                    onEvent(
                        TestInAppPurchaseFlow(
                            ProductId.TEST,
                            activity,
                        )
                    )
                }) {
                    Text(text = "Test Purchase - removes time limit")
                }
                Text(text = "Status: ${viewState.isTestProductGranted}")
            }

            Row(
                modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Button(onClick = {
                    onEvent(
                        TestInAppPurchaseFlow(
                            ProductId.TEST_2,
                            activity,
                        )
                    )
                }) {
                    Text(text = "Test Purchase 2 - $3 consumable")
                }
                Text(text = "Status: ${viewState.isTest2ProductGranted}")
            }
        }

        // stringResource can be called only during composition, so the labels are resolved here
        // and rebuilt on every recomposition. toPersistentList produces the ImmutableList type the
        // selector takes.
        val batteryOptions: ImmutableList<DropdownItem> =
            viewState.batterySaverLevelOptions
                .map { DropdownItem(stringResource(id = it.stringRes)) }
                .toPersistentList()
        // The clicked option goes through BatterySaverLevel.from. If that returns null, the click
        // is dropped and no event is sent.
        SettingsSelector(
            label = stringResource(id = R.string.battery_saver),
            setting = viewState.batterySaverLevel.value,
            options = batteryOptions,
            onOptionClick = {
                BatterySaverLevel.from(it)?.let { selectedLevel ->
                    onEvent(
                        BatterySaverLevelChanged(
                            selectedLevel
                        )
                    )
                }
            },
        )

        // Unlike the other two selectors, each theme entry passes its own isEnabled flag, so
        // individual options can be shown as unavailable.
        val themeOverrideOptions: ImmutableList<DropdownItem> =
            viewState.themeOverrideStates
                .map { DropdownItem(stringResource(id = it.themeOverride.stringRes), it.isEnabled) }
                .toPersistentList()
        // addLock decorates the label according to isThemeOverrideLocked, and the Activity travels
        // with ThemeOverrideChanged.
        SettingsSelector(
            label = addLock(
                isLocked = viewState.isThemeOverrideLocked,
                label = stringResource(R.string.theme_override)
            ),
            setting = viewState.themeOverride.value,
            options = themeOverrideOptions,
            onOptionClick = { option ->
                ThemeOverride.from(option)?.let { selectedOverride ->
                    onEvent(
                        ThemeOverrideChanged(
                            selectedOverride,
                            activity = activity
                        )
                    )
                }
            },
        )

        // Labels come from each click action's stringRes, in the order of
        // viewState.notificationClickActions.
        val notificationOptions: ImmutableList<DropdownItem> =
            viewState.notificationClickActions
                .map { DropdownItem(stringResource(id = it.stringRes)) }
                .toPersistentList()
        // A null result from ContentActionId.from sends nothing, the same rule as the other
        // selectors.
        SettingsSelector(
            label = stringResource(id = R.string.notification_click),
            setting = viewState.notificationClickAction.value,
            options = notificationOptions,
            onOptionClick = {
                ContentActionId.from(it)?.let { selectedAction ->
                    onEvent(
                        NotificationClickActionChanged(
                            selectedAction
                        )
                    )
                }
            },
        )

        // onCheckedChange ignores the new checked value and only reports a click. Because
        // isChecked comes solely from viewState, the switch moves only once the view model
        // publishes new state. For example, if a locked toggle is tapped and the view model leaves
        // isLowerLimitsToggled false, the switch stays off.
        SettingsToggle(
            label = addLock(
                isLocked = viewState.isLowerLimitsLocked,
                label = stringResource(R.string.lower_limits)
            ),
            onCheckedChange = { onEvent(ToggleLowerLimitsClicked(activity)) },
            isChecked = viewState.isLowerLimitsToggled,
        )

        // Follows the same click-only pattern as the lower limits toggle, with its own lock flag
        // and the Activity.
        SettingsToggle(
            label = addLock(
                isLocked = viewState.isSeparateSpeakerLimitsLocked,
                label = stringResource(R.string.separate_speaker_limits)
            ),
            onCheckedChange = { onEvent(ToggleSeparateSpeakerLimitsClicked(activity)) },
            isChecked = viewState.isSeparateSpeakerLimitsToggled,
        )

        // The PIN toggle reports only the click. Moving to a PIN screen depends on the view model
        // emitting ShowEnterNewPinScreen or ShowEnterExistingPinScreen, which SettingsRoute turns
        // into navigation.
        SettingsToggle(
            label = addLock(
                isLocked = viewState.isPinUnlockLocked,
                label = stringResource(R.string.pin_unlock)
            ),
            onCheckedChange = { onEvent(TogglePinUnlockClicked(activity)) },
            isChecked = viewState.isPinUnlockToggled,
        )

        // This is the only toggle with no lock decoration and no Activity, so its event is a
        // single object.
        SettingsToggle(
            label = stringResource(R.string.single_volume_control),
            onCheckedChange = { onEvent(ToggleSingleVolumeControlClicked) },
            isChecked = viewState.isSingleVolumeControl,
        )

        // The click only sends ReportIssueClicked. The feedback screen opens only if the view
        // model answers with ShowFeedbackScreen.
        SettingsItem(
            label = stringResource(id = R.string.contact),
            onClick = { onEvent(ReportIssueClicked) },
        )

        // Opening the licenses screen likewise depends on the view model emitting
        // ShowOpenSourceLicenses.
        SettingsItem(
            label = stringResource(R.string.view_open_source_licenses),
            onClick = { onEvent(OpenSourceLicensesClicked) },
        )

        // The onClick is empty, so this row is display only. versionNumber is passed as a format
        // argument to the version string resource.
        SettingsItem(
            label = stringResource(id = R.string.version, viewState.versionNumber),
            onClick = { },
        )
    }
}

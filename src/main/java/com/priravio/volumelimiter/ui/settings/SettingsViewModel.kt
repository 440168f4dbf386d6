/*
 * Keeps the Settings screen's ViewState in a MutableStateFlow that only preference and pro-feature
 * updates write. Init starts one IO coroutine per source, and each emission copies its value into
 * one field. onEvent never edits the state; it logs analytics, writes a preference or starts a
 * purchase, and the new value comes back through those sources. One-off actions go out as
 * SideEffects. Every coroutine runs in viewModelScope and stops when the view model is cleared.
 */
package com.priravio.volumelimiter.ui.settings

import android.app.Activity
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.priravio.volumelimiter.BuildConfig
import com.priravio.volumelimiter.DispatcherProvider
import com.priravio.volumelimiter.analytics.EventLogger
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.domain.GetAppInfoUseCase
import com.priravio.volumelimiter.domain.IsPinSetUseCase
import com.priravio.volumelimiter.domain.ObserveProFeaturesUseCase
import com.priravio.volumelimiter.domain.StartPurchaseFlowUseCase
import com.priravio.volumelimiter.domain.UpdateNotificationUseCase
import com.priravio.volumelimiter.model.BatterySaverLevel
import com.priravio.volumelimiter.model.DEFAULT_BATTERY_SAVER_LEVEL
import com.priravio.volumelimiter.model.DEFAULT_THEME_OVERRIDE
import com.priravio.volumelimiter.model.ThemeOverride
import com.priravio.volumelimiter.model.ThemeOverrideState
import com.priravio.volumelimiter.notification.action.content.ContentActionId
import com.priravio.volumelimiter.notification.action.content.DEFAULT_CONTENT_ACTION
import com.priravio.volumelimiter.product.ProductId
import com.priravio.volumelimiter.ui.BaseMVIViewModel
import com.priravio.volumelimiter.ui.MVI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The Settings screen: each setting is read from and written to [IUserPreferences]; a locked pro
 * feature starts its purchase flow instead of changing.
 */
class SettingsViewModel(
    internal val userPreferences: IUserPreferences,
    internal val analytics: EventLogger,
    internal val startPurchaseFlow: StartPurchaseFlowUseCase,
    isPinSet: IsPinSetUseCase,
    observeProFeatures: ObserveProFeaturesUseCase,
    getAppInfo: GetAppInfoUseCase,
    private val dispatchers: DispatcherProvider,
    private val updateNotification: UpdateNotificationUseCase,
) : BaseMVIViewModel<SettingsViewModel.ViewState, SettingsViewModel.ViewEvent, SettingsViewModel.SideEffect>() {

    /**
     * SettingsViewModelLambda4 supplies the initial state. The cast throws ClassCastException
     * during construction if it returns anything but a ViewState. The flow is internal so the
     * collectors in this package can update it.
     */
    internal val _viewState = MutableStateFlow(SettingsViewModelLambda4().invoke() as ViewState)
    override val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    init {
        // Runs synchronously in the constructor, so the version is in the state before any flow
        // emits.
        _viewState.update { it.copy(versionNumber = getAppInfo()) }
        // Each collect starts its own coroutine, so emissions from different flows arrive in no
        // fixed order. update retries its copy if another coroutine changed the state first, so no
        // field is lost.
        collect(userPreferences.readBatterySaverLevelFlow(), BatterySaverLevelCollector(this))
        collect(userPreferences.readNotificationClickAction(), NotificationClickActionCollector(this))
        collect(userPreferences.readThemeOverrideAllowed(), SettingsViewModelCollector8(this))
        collect(userPreferences.readThemeOverrideFlow(), ThemeOverrideCollector(this))
        viewModelScope.launch(dispatchers.io) { collectPinSet(isPinSet) }
        // The stored flag is inverted: allowed false gives isPinUnlockLocked true, the same as the
        // default. These lambdas work as collectors because FlowCollector is a fun interface.
        collect(userPreferences.readPinAllowed()) { allowed -> _viewState.update { it.copy(isPinUnlockLocked = !allowed) } }
        collect(userPreferences.readSingleVolumeControlEnabled()) { on -> _viewState.update { it.copy(isSingleVolumeControl = on) } }
        collect(userPreferences.readTestProductAllowed()) { on -> _viewState.update { it.copy(isTestProductGranted = on) } }
        collect(userPreferences.readTest2ProductAllowed()) { on -> _viewState.update { it.copy(isTest2ProductGranted = on) } }
        // Pro features report through callbacks, not flows. Each allowed value is inverted into
        // its locked flag, and the all-initialized callback does nothing.
        observeProFeatures(
            viewModelScope,
            onSeparateLimitsAllowedChanged = { allowed -> _viewState.update { it.copy(isSeparateSpeakerLimitsLocked = !allowed) } },
            onSeparateLimitsEnabledChanged = { on -> _viewState.update { it.copy(isSeparateSpeakerLimitsToggled = on) } },
            onLowerLimitsAllowedChanged = { allowed -> _viewState.update { it.copy(isLowerLimitsLocked = !allowed) } },
            onLowerLimitsEnabledChanged = { on -> _viewState.update { it.copy(isLowerLimitsToggled = on) } },
            onAllInitialized = {},
        )
    }

    private fun <T> collect(flow: Flow<T>, collector: FlowCollector<T>) {
        // flow.collect is the Flow member, not this helper. It suspends until the flow completes
        // or viewModelScope is cancelled.
        viewModelScope.launch(dispatchers.io) { flow.collect(collector) }
    }

    /**
     * SYSTEM can always be chosen; LIGHT and DARK only once the theme override is bought.
     */
    fun getThemeOverrideStates(isThemeOverrideAllowed: Boolean): List<ThemeOverrideState> =
        themeOverrideStates(isThemeOverrideAllowed)

    override fun onEvent(event: ViewEvent) {
        // The snapshot is read when the event arrives, and the IO blocks below use it rather than
        // the state at the time they run. Example: with isLowerLimitsToggled true, an unlocked
        // lower-limits click writes false.
        val state = _viewState.value
        when (event) {
            is ViewEvent.BatterySaverLevelChanged -> launchIo {
                // Logged before the write in the same coroutine, so if the log call throws, the
                // write does not happen.
                analytics.batterySaverLevelChanged(event.level)
                userPreferences.writeBatterySaverLevel(event.level)
            }

            is ViewEvent.NotificationClickActionChanged -> launchIo {
                analytics.notificationClickActionChanged(event.action)
                userPreferences.writeNotificationClickAction(event.action)
                // A running service's notification takes the new tap action at once.
                updateNotification()
            }

            is ViewEvent.ThemeOverrideChanged -> launchIo {
                // While locked, any value but SYSTEM starts the THEME_OVERRIDE purchase instead of
                // a write; SYSTEM is written even when locked. Example: locked plus DARK passes
                // DARK to saveThemeOverrideTheUserWasTryingToPurchase, then opens the purchase.
                if (state.isThemeOverrideLocked && event.themeOverride != ThemeOverride.SYSTEM) {
                    saveThemeOverrideTheUserWasTryingToPurchase(event.themeOverride)
                    handlePotentialPurchase(ProductId.THEME_OVERRIDE, event.activity)
                } else {
                    analytics.themeOverrideChanged(event.themeOverride)
                    userPreferences.writeThemeOverride(event.themeOverride)
                }
            }

            is ViewEvent.ToggleLowerLimitsClicked -> launchIo {
                // A locked click never writes. An unlocked one writes the opposite of the
                // snapshot's toggled flag.
                if (state.isLowerLimitsLocked) {
                    handlePotentialPurchase(ProductId.LOWER_LIMITS, event.activity)
                } else {
                    userPreferences.writeLowerLimitsEnabled(!state.isLowerLimitsToggled)
                }
            }

            is ViewEvent.ToggleSeparateSpeakerLimitsClicked -> launchIo {
                if (state.isSeparateSpeakerLimitsLocked) {
                    handlePotentialPurchase(ProductId.SEPARATE_LIMITS, event.activity)
                } else {
                    userPreferences.writeSeparateLimitsEnabled(!state.isSeparateSpeakerLimitsToggled)
                }
            }

            is ViewEvent.TogglePinUnlockClicked -> when {
                state.isPinUnlockLocked -> launchIo { handlePotentialPurchase(ProductId.PIN, event.activity) }
                state.isPinUnlockToggled -> sendSideEffect(SideEffect.ShowEnterExistingPinScreen)
                else -> sendSideEffect(SideEffect.ShowEnterNewPinScreen)
            }

            // A data object, matched by equality without is. It flips the snapshot's single-volume
            // flag.
            ViewEvent.ToggleSingleVolumeControlClicked -> launchIo {
                userPreferences.writeSingleVolumeControlEnabled(!state.isSingleVolumeControl)
            }

            ViewEvent.ReportIssueClicked -> sendSideEffect(SideEffect.ShowFeedbackScreen)
            ViewEvent.OpenSourceLicensesClicked -> sendSideEffect(SideEffect.ShowOpenSourceLicenses)
            is ViewEvent.TestInAppPurchaseFlow -> launchIo { handlePotentialPurchase(event.productId, event.activity) }
        }
    }

    /**
     * Each event gets its own IO coroutine, so two quick events may run at once and finish in
     * either order.
     */
    private fun launchIo(block: suspend () -> Unit) {
        viewModelScope.launch(dispatchers.io) { block() }
    }

    /**
     * These defaults hold until the sources report: pro features locked and off, LIGHT and DARK
     * disabled, test purchase options shown only in debug builds, and an empty version until init
     * sets it.
     */
    data class ViewState(
        val showTestPurchaseOptions: Boolean = BuildConfig.DEBUG,
        val isTestProductGranted: Boolean = false,
        val isTest2ProductGranted: Boolean = false,
        val batterySaverLevelOptions: List<BatterySaverLevel> = BatterySaverLevel.entries,
        val batterySaverLevel: BatterySaverLevel = DEFAULT_BATTERY_SAVER_LEVEL,
        val themeOverrideStates: List<ThemeOverrideState> = themeOverrideStates(false),
        val isThemeOverrideLocked: Boolean = true,
        val themeOverride: ThemeOverride = DEFAULT_THEME_OVERRIDE,
        val notificationClickActions: List<ContentActionId> = ContentActionId.entries,
        val notificationClickAction: ContentActionId = DEFAULT_CONTENT_ACTION,
        val isLowerLimitsLocked: Boolean = true,
        val isLowerLimitsToggled: Boolean = false,
        val isSeparateSpeakerLimitsLocked: Boolean = true,
        val isSeparateSpeakerLimitsToggled: Boolean = false,
        val isPinUnlockLocked: Boolean = true,
        val isPinUnlockToggled: Boolean = false,
        val isSingleVolumeControl: Boolean = false,
        val versionNumber: String = "",
    ) : MVI.State

    /**
     * Events that may start a purchase carry the Activity passed to handlePotentialPurchase.
     * ThemeOverrideChanged carries it even for a free change.
     */
    sealed interface ViewEvent {
        data class BatterySaverLevelChanged(val level: BatterySaverLevel) : ViewEvent
        data class NotificationClickActionChanged(val action: ContentActionId) : ViewEvent
        data class ThemeOverrideChanged(val themeOverride: ThemeOverride, val activity: Activity) : ViewEvent
        data class ToggleLowerLimitsClicked(val activity: Activity) : ViewEvent
        data class ToggleSeparateSpeakerLimitsClicked(val activity: Activity) : ViewEvent
        data class TogglePinUnlockClicked(val activity: Activity) : ViewEvent
        data object ToggleSingleVolumeControlClicked : ViewEvent
        data object ReportIssueClicked : ViewEvent
        data object OpenSourceLicensesClicked : ViewEvent
        data class TestInAppPurchaseFlow(val productId: ProductId, val activity: Activity) : ViewEvent
    }

    sealed interface SideEffect : MVI.SideEffect {
        data object ShowFeedbackScreen : SideEffect
        data class ShowMessage(@StringRes val stringResId: Int) : SideEffect
        data object ShowEnterNewPinScreen : SideEffect
        data object ShowEnterExistingPinScreen : SideEffect
        data object ShowOpenSourceLicenses : SideEffect
    }
}

/**
 * Entries keep the order SYSTEM, LIGHT, DARK. The ViewState default calls this with false, leaving
 * only SYSTEM enabled.
 */
private fun themeOverrideStates(isThemeOverrideAllowed: Boolean) = listOf(
    ThemeOverrideState(ThemeOverride.SYSTEM, true),
    ThemeOverrideState(ThemeOverride.LIGHT, isThemeOverrideAllowed),
    ThemeOverrideState(ThemeOverride.DARK, isThemeOverrideAllowed),
)

/*
 * Keeps the main screen's state and reports entitlement changes. Purchase changes arrive two ways:
 * the billing client's listener pushes them, and each OnResume event pulls them through
 * updateEntitlements. Both paths end in notifyViewOfProductChanges, which logs analytics per
 * product and emits a ShowPurchaseChange side effect when something was added or revoked. The
 * stored theme override is streamed into viewState, and OnResume also raises the stored app-launch
 * count.
 */
package com.priravio.volumelimiter.ui

import androidx.lifecycle.viewModelScope
import com.priravio.volumelimiter.DispatcherProvider
import com.priravio.volumelimiter.analytics.EventLogger
import com.priravio.volumelimiter.billing.IBillingClient
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.domain.UpdateEntitlementsUseCase
import com.priravio.volumelimiter.model.DEFAULT_THEME_OVERRIDE
import com.priravio.volumelimiter.model.ThemeOverride
import com.priravio.volumelimiter.product.ProductChanges
import com.priravio.volumelimiter.util.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MainActivityViewModel(
        private val updateEntitlements: UpdateEntitlementsUseCase,
        private val userPreferences: IUserPreferences,
        billingClient: IBillingClient,
        private val analytics: EventLogger,
        private val dispatchers: DispatcherProvider
) : BaseMVIViewModel<MainActivityViewModel.ViewState, MainActivityViewModel.ViewEvent, MainActivityViewModel.SideEffect>() {

    private val _viewState = MutableStateFlow(ViewState())
    override val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    init {
        // The listener is set once at construction; its callback passes the incoming value to
        // updateEntitlements on the io dispatcher, and if the result differs from that value only
        // a log marks it before the result is reported.
        billingClient.setOnPurchasedProductsChangedListener {
            Logger.d("Purchase change listener callback fired: $it")
            viewModelScope.launch(dispatchers.io) {
                val changes = updateEntitlements.invoke(it)
                if (changes != it) {
                    Logger.d("The product purchase is still in progress...")
                }
                notifyViewOfProductChanges(changes)
            }
        }

        viewModelScope.launch(dispatchers.io) {
            // collect keeps running for as long as viewModelScope lives, so each newly stored
            // override replaces themeOverride while copy keeps the rest of the state.
            userPreferences.readThemeOverrideFlow().collect { themeOverride ->
                _viewState.update { it.copy(themeOverride = themeOverride) }
            }
        }
    }

    fun checkEntitlements() {
        viewModelScope.launch(dispatchers.io) {
            Logger.d("onResume - Updating entitlements...")
            try {
                val changes = updateEntitlements.invoke()
                notifyViewOfProductChanges(changes)
            } catch (e: IllegalStateException) {
                Logger.e("onResume - Unable to get purchased products list.")
            }
        }
    }

    fun notifyViewOfProductChanges(changes: ProductChanges) {
        // With both lists empty the view gets no side effect at all.
        if (changes.added.isEmpty() && changes.revoked.isEmpty()) {
            Logger.d("No changes to entitlements")
            return
        }

        if (changes.added.isNotEmpty()) {
            Logger.d("Added products: ${changes.added}")
            changes.added.forEach {
                analytics.proFeatureGranted(it)
            }
        }

        if (changes.revoked.isNotEmpty()) {
            Logger.d("Revoked products: ${changes.revoked}")
            changes.revoked.forEach {
                analytics.proFeatureRevoked(it)
            }
        }
        // One side effect carries both lists, so one added and one revoked product log two
        // analytics events but show one notice.
        sendSideEffect(SideEffect.ShowPurchaseChange(changes))
    }

    override fun onEvent(event: ViewEvent) = when (event) {
        ViewEvent.OnResume -> {
            checkEntitlements()
            updateAppLaunchCount()
        }
    }

    fun updateAppLaunchCount() {
        viewModelScope.launch(dispatchers.io) {
            // Read then write on the io dispatcher, so a stored count of 3 becomes 4 on each
            // OnResume.
            val currentCount = userPreferences.getNumAppLaunches()
            userPreferences.writeNumAppLaunches(currentCount + 1)
        }
    }

    data class ViewState(val themeOverride: ThemeOverride = DEFAULT_THEME_OVERRIDE)
    sealed interface ViewEvent {
        data object OnResume : ViewEvent
    }

    sealed interface SideEffect : MVI.SideEffect {
        data class ShowPurchaseChange(val changes: ProductChanges) : SideEffect
    }
}

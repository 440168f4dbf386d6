/*
 * Decides the limiter's widget state and handles taps on the widget or tile. refreshTile toggles
 * limiting after checking the widget-tile entitlement and that limits exist. determineState uses
 * the same checks to pick a started, stopped or blocked state. updateWidgets builds views for each
 * widget from that state and from whether the app is visible. The entitlement is read as the first
 * value of the license flow on each call.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.priravio.volumelimiter.R
import kotlinx.coroutines.flow.first

class WidgetUpdater(
    private val context: Context,
    private val appWidgetManager: AppWidgetManager,
    private val settings: IntentRouter,
    private val limitRepository: LimitRepository,
    private val stateSource: ProcessLifecycle,
    private val licenseProvider: CacheManager,
    private val audioAccess: IntentFactory,
    private val billingManager: AppHolder,
    private val analytics: AnalyticsEvents,
) {

    /**
     * Returns SHOULD_LAUNCH_APP when the entitlement or limits are missing; otherwise it flips the
     * running state, so a running limiter is stopped and yields SUCCESS_STOPPED.
     */
    suspend fun refreshTile(): RefreshResult {
        val launchApp = RefreshResult.SHOULD_LAUNCH_APP
        // Captured before any suspending call, and the toggle decision below uses this snapshot.
        val isEnabled = settings.serviceState.running.value
        analytics.trackToggle(isEnabled)

        if (!fetchPremiumStatus()) {
            analytics.showBlocked()
            analytics.reportWidgetTile(ProductId.WIDGET_TILE, null)
            return launchApp
        }
        if (!limitRepository.doLimitsExistSync()) {
            analytics.showStopped()
            return launchApp
        }

        // Toggle: start when stopped, stop when running
        if (!isEnabled) {
            return startLimiting()
        }
        settings.stopLimiting()
        analytics.reportStopped()
        return RefreshResult.SUCCESS_STOPPED
    }

    /**
     * A missing entitlement outranks everything, and a running limiter reports StartedState even
     * if no limits exist; for example, not entitled and running gives
     * BlockedState(PREMIUM_REQUIRED).
     */
    suspend fun determineState(): LimiterState {
        val isEnabled = settings.serviceState.running.value

        return when {
            !fetchPremiumStatus() -> BlockedState(BlockReason.PREMIUM_REQUIRED)
            isEnabled -> StartedState
            !limitRepository.doLimitsExistSync() -> BlockedState(BlockReason.NO_LIMITS_ENABLED)
            else -> StoppedState
        }
    }

    private suspend fun startLimiting(): RefreshResult {
        if (settings.startLimiting()) {
            analytics.onStarted()
            return RefreshResult.SUCCESS_STARTED
        } else {
            analytics.onStartFailed()
            return RefreshResult.FAILED_START_ERROR
        }
    }

    /**
     * State and visibility are computed once and shared by all widgets, and an exception on one
     * widget does not stop updates to the rest.
     */
    suspend fun updateWidgets(widgetIds: IntArray) {
        val state = determineState()
        val isVisible = stateSource.isAppVisible()

        widgetIds.forEach { widgetId ->
            try {
                val remoteViews = createRemoteViews(state, isVisible)
                appWidgetManager.updateAppWidget(widgetId, remoteViews)
            } catch (e: Exception) {
                e.message
            }
        }
    }

    /**
     * Suspends until the entitlements flow emits, then reads only that first value.
     */
    suspend fun fetchPremiumStatus(): Boolean {
        val ent = licenseProvider.entitlements().first()
        return ent.widgetTileAllowed
    }

    /**
     * Picks the tap target. Premium-blocked opens the main screen with the upsell extra, other
     * blocks or a visible app use the launch intent, and otherwise a tap sends the toggle
     * broadcast.
     */
    private fun createRemoteViews(state: LimiterState, isAppVisible: Boolean): RemoteViews {
        val (iconRes, description) = when (state) {
            is StartedState -> R.drawable.ic_widget_started to context.getString(R.string.widget_started)
            is StoppedState -> R.drawable.ic_widget_stopped to context.getString(R.string.widget_stopped)
            is BlockedState -> when (state.reason) {
                BlockReason.NO_LIMITS_ENABLED -> R.drawable.ic_widget_unavailable to context.getString(R.string.widget_unavailable)
                BlockReason.PREMIUM_REQUIRED -> R.drawable.ic_widget_locked to context.getString(R.string.widget_locked)
            }
        }

        // Select the appropriate PendingIntent based on the state
        val pendingIntent = when {
            state is BlockedState -> {
                if (state.reason == BlockReason.PREMIUM_REQUIRED) {
                    val upsellIntent = createMainIntent(context)
                    upsellIntent.putExtra("show_widget_tile_upsell", true)

                    // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with
                    // this request code, and FLAG_IMMUTABLE stops holders from altering the
                    // intent.
                    PendingIntent.getActivity(
                        context,
                        709,
                        upsellIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                } else {
                    audioAccess.createLaunchIntent(context)
                }
            }
            isAppVisible -> audioAccess.createLaunchIntent(context)
            else -> {
                val intent = Intent("com.priravio.volumelimiter.WIDGET_TOGGLE").apply {
                    // Setting the package makes the broadcast explicit, so only this app's
                    // receivers get it.
                    setPackage(context.packageName)
                }
                PendingIntent.getBroadcast(
                    context,
                    707,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        }

        return RemoteViews(billingManager.context.packageName, R.layout.widget_volume_limiter).apply {
            setImageViewResource(R.id.widget_icon, iconRes)
            setContentDescription(R.id.widget_icon, description)
            setOnClickPendingIntent(R.id.widget_container, pendingIntent)
        }
    }
}

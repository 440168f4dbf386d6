/*
 * Runs one of thirteen coroutine bodies chosen by a byte code, so one class can serve as many
 * different suspend functions taking a CoroutineScope. The constructor fixes the code and two
 * untyped arguments. invoke casts those arguments to the types its branch expects, so each code
 * must be paired with arguments of matching types or the cast throws ClassCastException. Branches
 * 1 to 3 share one pattern for storing a setting. Branch 11 and the fallback branch share another
 * for tracking a URL and awaiting a pending load. The rest drive UI state, widgets or a delayed
 * teardown.
 */
package unnamed

import ads_mobile_sdk.cy0
import ads_mobile_sdk.g41
import ads_mobile_sdk.ir
import ads_mobile_sdk.je2
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.compose.runtime.withFrameMillis
import com.priravio.volumelimiter.service.VolumeLimiterService
import com.priravio.volumelimiter.widget.VolumeLimiterWidgetProvider
import com.priravio.volumelimiter.widget.WidgetUpdateReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// One coroutine body per [kind]; [firstArg] and [secondArg] are the values it works on.
class MultiTaskContinuation(
    private val kind: Byte,
    private val firstArg: Any?,
    private val secondArg: Any?,
) : suspend (CoroutineScope) -> Any? {
    /**
     * Most branches return Unit; branch 4 only ends by cancellation or an exception, since its
     * loop has no exit.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        when (kind.toInt()) {
            0 -> {
                val model = firstArg as MultiplexFunction
                val density = secondArg as ByteReader
                // Wait for the first frame before listening for events
                withFrameMillis { }
                // A null flow from eventFlow ends the branch without collecting anything.
                val job = model.eventFlow()
                if (job != null) {
                    job.collect(GatedDensity(density, 0))
                }
                return Unit
            }
            1 -> {
                val settings = firstArg as SettingsRepository
                val pin = secondArg as String
                val flag: FlagFamily = FlagFamily.Pin
                // The key is built from an empty prefix and the Pin flag; when Pin is in
                // enabledFlags the value goes through applyEnabled instead of the plain preference
                // write.
                val key = SettingsRepository.buildVolumeKey("", flag)
                if (settings.enabledFlags.contains(flag)) {
                    val encryptedKey = EnabledSetting(key)
                    settings.applyEnabled(encryptedKey, pin)
                }
                else {
                    // type is String::class, which matches the String arm, so prefKey becomes
                    // EnabledSetting(key).
                    val type = String::class
                    val prefKey = when (type) {
                        Boolean::class -> EnabledSetting(key)
                        Int::class -> EnabledSetting(key)
                        Long::class -> EnabledSetting(key)
                        Float::class -> EnabledSetting(key)
                        String::class -> EnabledSetting(key)
                        else -> throw IllegalArgumentException("Unsupported type: $type")
                    }
                    // The plain write runs on the repository's io dispatcher, and the branch
                    // returns only after the write finishes.
                    withContext(settings.dispatchers.io) {
                        settings.writePreference(prefKey, pin)
                    }
                }
                return Unit
            }
            2 -> {
                val settings = firstArg as SettingsRepository
                val startTime = secondArg as Long
                val flag: FlagFamily = FlagFamily.ProModeTrialStartTime
                // Same flow as branch 1, keyed by ProModeTrialStartTime with a Long value;
                // Long::class selects the Long arm.
                val key = SettingsRepository.buildVolumeKey("", flag)
                if (settings.enabledFlags.contains(flag)) {
                    val encryptedKey = EnabledSetting(key)
                    settings.applyEnabled(encryptedKey, startTime)
                }
                else {
                    val type = Long::class
                    val prefKey = when (type) {
                        Boolean::class -> EnabledSetting(key)
                        Int::class -> EnabledSetting(key)
                        Long::class -> EnabledSetting(key)
                        Float::class -> EnabledSetting(key)
                        String::class -> EnabledSetting(key)
                        else -> throw IllegalArgumentException("Unsupported type: $type")
                    }
                    withContext(settings.dispatchers.io) {
                        settings.writePreference(prefKey, startTime)
                    }
                }
                return Unit
            }
            3 -> {
                val settings = firstArg as SettingsRepository
                val threshold = secondArg as Float
                val flag: FlagFamily = FlagFamily.ProVolumeSpikeThreshold
                // Same flow again, keyed by ProVolumeSpikeThreshold with a Float threshold.
                val key = SettingsRepository.buildVolumeKey("", flag)
                if (settings.enabledFlags.contains(flag)) {
                    val encryptedKey = EnabledSetting(key)
                    settings.applyEnabled(encryptedKey, threshold)
                }
                else {
                    val type = Float::class
                    val prefKey = when (type) {
                        Boolean::class -> EnabledSetting(key)
                        Int::class -> EnabledSetting(key)
                        Long::class -> EnabledSetting(key)
                        Float::class -> EnabledSetting(key)
                        String::class -> EnabledSetting(key)
                        else -> throw IllegalArgumentException("Unsupported type: $type")
                    }
                    withContext(settings.dispatchers.io) {
                        settings.writePreference(prefKey, threshold)
                    }
                }
                return Unit
            }
            4 -> {
                val previousJob = firstArg as CancelSignal?
                val target = secondArg as Target
                // An earlier blinker, if any, is cancelled and finished first so it stops writing
                // density before this one starts.
                if (previousJob != null) {
                    previousJob.cancel(null)
                    previousJob.finish()
                }
                try {
                    target.density.setValue(1.0f)
                    // While target.finished is false, density stays at 1 until cancellation; only
                    // a finished target reaches the blink loop.
                    if (!target.finished) {
                        awaitCancellation()
                    }
                    // Blink every 500 ms until cancelled
                    while (true) {
                        delay(500L)
                        target.density.setValue(0.0f)
                        delay(500L)
                        target.density.setValue(1.0f)
                    }
                }
                finally {
                    // This runs on cancellation too, so density is left at 0 whenever the branch
                    // stops.
                    target.density.setValue(0.0f)
                }
            }
            5 -> {
                val holder = secondArg as ClassifierHolder
                try {
                    // The loop runs until the scope is cancelled; receive suspends until an event
                    // arrives.
                    while (coroutineScope.isActive) {
                        val event = holder.events.receive()
                        // Both pixel sizes are recomputed on each event, so the pair passed to
                        // handle follows holder.density at that moment.
                        val outer = holder.density.toPx(6.0f)
                        val inner = holder.density.toPx(1.0f)
                        holder.handle(holder.state, event, outer, inner)
                    }
                }
                finally {
                    // Cleared in finally so activeRequest is reset whether the loop ends by
                    // cancellation or by an exception from receive or handle.
                    holder.activeRequest = null
                }
                return Unit
            }
            6 -> {
                val viewModel = firstArg as PanelViewModel
                val action = secondArg as NotificationAction
                // The action is logged before billingClient handles it; refreshLimit runs only
                // when VolumeLimiterService.instance is non-null.
                viewModel.actionLog.record(action)
                viewModel.billingClient.handleAction(action)
                VolumeLimiterService.instance?.refreshLimit()
                return Unit
            }
            7 -> {
                val signal = firstArg as CancelSignal
                val completion = secondArg as DurationFlag
                // finish is called before waiting, and the branch resumes only once
                // completion.await returns.
                signal.finish()
                completion.await()
                return Unit
            }
            8 -> {
                val vm = firstArg as SettingsViewModelHolder
                val state = secondArg as FeatureFlag
                // isLoading is set before the code is checked and cleared at the end on both
                // outcomes.
                vm.uiState.update { it.copy(isLoading = true) }
                // The cast throws if state is not a CodeFeatureFlag.
                val code = (state as CodeFeatureFlag).code
                // submitCode runs on the default dispatcher; its Boolean result picks which event
                // is emitted.
                val accepted = withContext(vm.dispatchers.default) {
                    vm.submitCode(code)
                }
                if (accepted) {
                    vm.events.tryEmit(ActionSucceeded)
                } else {
                    // A rejected code waits 3000 ms before ActionFailed, so isLoading stays true
                    // for those 3 seconds; tryEmit itself does not suspend.
                    delay(3000L)
                    vm.events.tryEmit(ActionFailed)
                }
                vm.uiState.update { it.copy(isLoading = false) }
                return Unit
            }
            9 -> {
                val provider = firstArg as WidgetUpdateReceiver
                val context = secondArg as Context
                val value = provider.widgetUpdater.value
                val refresh = value.refresh()
                // Only the SHOULD_LAUNCH_APP result starts the activity; the widgets are updated
                // after that in either case.
                if (refresh == RefreshResult.SHOULD_LAUNCH_APP) {
                    context.startActivity(provider.intentRouter.value.launchIntent(context))
                }
                val component = ComponentName(context, VolumeLimiterWidgetProvider::class.java)
                // All widget ids bound to VolumeLimiterWidgetProvider are fetched and passed
                // together to updateWidgets; the array is empty when none are placed.
                val widgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(component)
                provider.widgetUpdater.value.updateWidgets(widgetIds)
                return Unit
            }
            10 -> {
                val webView = secondArg as je2
                val session = webView.g
                // When session.a() returns true, cleanup is handed to DeferredCleanup(webView) and
                // the branch returns at once.
                if (session.a()) {
                    session.a(DeferredCleanup(webView))
                    return Unit
                }
                val omidSession = webView.i
                // With no value stored in i there is nothing to finish, so f.a.a() runs straight
                // away.
                if (omidSession == null) {
                    webView.f.a.a()
                    return Unit
                }
                val errorReporter = webView.e.f
                val finishSession = cy0(omidSession, 2)
                // An exception from finishing is reported under the label FinishOmidSession and
                // does not stop the teardown.
                try {
                    finishSession.invoke()
                } catch (e: Exception) {
                    errorReporter.a("FinishOmidSession", e)
                }
                // i is set to null before the wait begins.
                webView.i = null
                // The wait length comes from the key gads:omid:destroy_webview_delay, with a
                // default of 2 seconds; f.a.a() runs only after it.
                val destroyDelay = webView.a.read(
                    "gads:omid:destroy_webview_delay",
                    2.toDuration(DurationUnit.SECONDS),
                    ir.`a$14`
                ) as Duration
                delay(destroyDelay)
                webView.f.a.a()
                return Unit
            }
            11 -> {
                val client = firstArg as g41
                val request = secondArg as WebResourceRequest
                // When u is non-null, the request URL string is passed to its a(). The branch then
                // waits on the PendingLoad read through p.getValue with w[4], if one exists.
                val tracker = client.u
                if (tracker != null) {
                    val url = request.url.toString()
                    tracker.a(url)
                }
                val pending = client.p.getValue(client, g41.w[4]) as PendingLoad?
                if (pending != null) {
                    pending.await()
                }
                return Unit
            }
            else -> {
                // kind == 12
                val client = firstArg as g41
                // Any kind other than 0 to 11 lands here; it repeats branch 11 but takes the URL
                // from a Uri.
                val uri = secondArg as Uri
                val tracker = client.u
                if (tracker != null) {
                    val url = uri.toString()
                    tracker.a(url)
                }
                val pending = client.p.getValue(client, g41.w[4]) as PendingLoad?
                if (pending != null) {
                    pending.await()
                }
                return Unit
            }
        }
    }
}

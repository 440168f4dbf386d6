/*
 * Carries out one MainAction per call, either as a platform call or through a callback given at
 * construction. Settings and link actions start activities from appContext. When no app can handle
 * the intent, they open a general settings screen or report a string resource instead. Actions
 * that need an Activity do nothing when activity is null.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.priravio.volumelimiter.R

class BatteryOptimizationAction(
    private val onDismiss: () -> Unit,
    private val onSuccess: () -> Unit,
    private val onCancel: () -> Unit,
    private val onIntent: (Int) -> Unit,
    private val onError: (Intent) -> Unit,
    private val launcher: MainViewModel,
    private val permissionState: hi3,
    private val snackbarHost: xj4,
    private val activity: Activity?,
    private val appContext: Context,
    private val packageLabel: String,
    private val messageText: String
) {
    /**
     * ShowMessage passes its resource to onIntent, and LaunchIntent passes its intent to onError.
     */
    suspend fun run(action: MainAction) {
        when (action) {
            is RequestIgnoreBatteryOptimizations -> {
                val value = SystemActions.batteryOptimization.value
                val intent = Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
                // The package name comes from the batteryOptimization value's context, not from
                // appContext.
                val packageName = value.app.context.packageName
                intent.data = Uri.parse("package:$packageName")
                val intentLauncher = SystemActions.intentLauncher.value
                try {
                    appContext.startActivity(intent, null)
                } catch (e: ActivityNotFoundException) {
                    // When the per-app request screen cannot be opened, the general battery
                    // optimization list opens instead.
                    val intent2 = Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS")
                    intentLauncher.launch(appContext, intent2)
                }
            }

            is OpenAppSettings ->
                SystemActions.openAppSettings(appContext)

            is RequestPermission -> {
                // ji3.a counts as false, ii3 supplies its own flag, and any other state throws.
                val isIgnoring = when (val state = permissionState.c()) {
                    ji3.a -> false
                    is ii3 -> state.a
                    else -> throw NoWhenBranchMatchedException()
                }

                if (isIgnoring)
                    // When the flag is set, a short snackbar is shown first: result ordinal 0
                    // calls permissionState.b() and ordinal 1 opens app settings. When the flag is
                    // clear, permissionState.b() runs directly.
                    when ((xj4.b(snackbarHost, packageLabel, messageText, pj4.Short) as fk4).ordinal) {
                        0 -> permissionState.b()
                        1 -> SystemActions.openAppSettings(appContext)
                        else -> throw NoWhenBranchMatchedException()
                    }
                else permissionState.b()
            }

            is OpenIssueTracker -> {
                val intent = Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://issuetracker.google.com/issues/531171104")
                )
                // resolve the launcher before starting the activity
                SystemActions.intentLauncher.value
                try {
                    appContext.startActivity(intent, null)
                } catch (e: ActivityNotFoundException) {
                    // No app can open the link, so the error resource goes to onIntent.
                    onIntent(R.string.error_no_app_to_open_link)
                }
            }

            is RunActivityTask ->
                activity?.let {
                    SystemActions.activityTask.value.start(it)
                }

            is SubmitActivityRequest ->
                activity?.let {
                    val req = ActivityRequest(it)
                    launcher.submit(req)
                }

            is ShowMessage ->
                onIntent(action.messageRes)

            is LaunchIntent ->
                onError(action.intent)

            is Cancel ->
                onCancel()

            is Dismiss ->
                onDismiss()
        }
    }
}

/*
 * Turns each side effect from MainViewModel into a single action: a notification permission
 * request, a rationale snackbar, a settings or battery-optimization request, a review request, or
 * a navigation or message callback. The object is a suspending function, invoked once per emitted
 * effect. While the rationale snackbar is visible, the call suspends until that snackbar ends. The
 * permission state, context, activity, snackbar host and three callbacks come from the constructor
 * and are shared by every branch.
 */
package com.priravio.volumelimiter.ui.main

import android.app.Activity
import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.priravio.volumelimiter.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.shouldShowRationale

/**
 * Handles the side effects emitted by [MainViewModel] on the main route.
 */
@OptIn(ExperimentalPermissionsApi::class)
class MainRouteSideEffectHandler(
    private val notificationPermissionState: PermissionState,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState,
    private val activity: Activity,
    private val onNavigateToSettings: () -> Unit,
    private val onShowMessage: (Int) -> Unit,
    private val onNavigateToFeedback: () -> Unit,
) : suspend (MainViewModel.SideEffect) -> Unit {
  override suspend fun invoke(it: MainViewModel.SideEffect) {
    when (it) {
      is MainViewModel.SideEffect.RequestPermission -> {
        // When no rationale is called for, the system permission prompt is requested straight
        // away. Otherwise the user first sees a snackbar explaining why the permission is needed.
        if (!notificationPermissionState.status.shouldShowRationale) {
          requestPermission(notificationPermissionState)
        } else {
          // showSnackbar suspends until the snackbar ends. It returns ActionPerformed when the
          // Settings action is tapped, and Dismissed when the short duration runs out or the user
          // swipes it away.
          when (
              snackbarHostState.showSnackbar(
                  message = context.getString(R.string.notification_permission_rationale),
                  actionLabel = context.getString(R.string.title_settings),
                  duration = SnackbarDuration.Short,
              )
          ) {
            SnackbarResult.ActionPerformed -> showSettings(context)
            // A dismissed rationale still leads to the permission request, so either snackbar
            // outcome ends in a prompt or the settings screen.
            SnackbarResult.Dismissed -> requestPermission(notificationPermissionState)
          }
        }
      }
      is MainViewModel.SideEffect.ShowPermissionSettings -> {
        showSettings(context)
      }
      is MainViewModel.SideEffect.RequestToDisableBatteryOptimization -> {
        requestToDisableBatteryOptimization(context)
      }
      is MainViewModel.SideEffect.RequestReview -> {
        // The review request takes the Activity, while the other helpers here take the Context.
        requestReview(activity)
      }
      is MainViewModel.SideEffect.ShowSettings -> {
        onNavigateToSettings()
      }
      is MainViewModel.SideEffect.ShowMessage -> onShowMessage(it.stringResId)
      is MainViewModel.SideEffect.ShowFeedbackScreen -> onNavigateToFeedback()
    }
  }
}

/*
 * Starts and stops the volume limiter foreground service from coroutines, doing the work on the IO
 * dispatcher. start refuses when the service already reports itself running. Otherwise it waits
 * briefly and asks the platform to start the service; if that throws, it logs diagnostics and
 * shows an error toast on the main thread. stop waits the same interval and then stops the
 * service. Both record analytics for the toggle request and its success.
 */
package com.priravio.volumelimiter.service

import android.Manifest
import android.app.ForegroundServiceStartNotAllowedException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.priravio.volumelimiter.DispatcherProvider
import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.analytics.ErrorLogger
import com.priravio.volumelimiter.analytics.EventLogger
import com.priravio.volumelimiter.domain.BatteryOptimizationUseCase
import com.priravio.volumelimiter.domain.GetBuildVersionUseCase
import com.priravio.volumelimiter.domain.IsPermissionGrantedUseCase
import com.priravio.volumelimiter.util.Logger

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class VolumeLimiterServiceController(
    private val appContext: Context,
    private val serviceIntent: Intent,
    private val getBuildVersion: GetBuildVersionUseCase,
    private val batteryOptimization: BatteryOptimizationUseCase,
    private val isPermissionGranted: IsPermissionGrantedUseCase,
    private val analytics: EventLogger,
    private val errorLogger: ErrorLogger,
    private val dispatchers: DispatcherProvider,
) {

    private fun isRunning(): Boolean {
        Logger.d("Service is running = ${VolumeLimiterService.isRunning()}")
        return VolumeLimiterService.isRunning()
    }

    /**
     * Returns true only when startForegroundService returned without throwing. It returns false
     * when the service was already running or the start failed.
     */
    suspend fun start(): Boolean = withContext(dispatchers.io) {
        analytics.serviceToggled(true)
        if (isRunning()) {
            errorLogger.log("Not starting service. It is already running.")
            analytics.serviceAlreadyRunning()
            false
        } else {
            errorLogger.log("Starting service")
            delay(500L)

            try {
                ContextCompat.startForegroundService(appContext, serviceIntent)
                analytics.serviceToggledSuccess(true)
                true
            } catch (ex: Exception) {
                errorLogger.log("Error calling startForegroundService")
                // Records the battery optimization and notification permission state next to the
                // exception.
                errorLogger.log("Battery optimization enabled = ${batteryOptimization.isEnabled}")
                errorLogger.log("Notification permission granted = ${isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)}")
                errorLogger.recordException(ex)

                val wasPreventedByOptimization = wasPreventedByBatteryOptimization(ex)
                // Toasts must be shown on the main thread, so only this step switches dispatcher.
                withContext(dispatchers.main) {
                    Toast.makeText(
                        appContext,
                        if (wasPreventedByOptimization) {
                            R.string.error_start_service_battery_optimization
                        } else {
                            R.string.error_start_service
                        },
                        Toast.LENGTH_LONG
                    ).show()
                }

                false
            }
        }
    }

    private fun wasPreventedByBatteryOptimization(ex: Exception): Boolean {
        // ForegroundServiceStartNotAllowedException exists only from Android 12 (S) onward, so
        // older versions return false before the type is checked.
        return if (getBuildVersion() < Build.VERSION_CODES.S) false
        else ex is ForegroundServiceStartNotAllowedException
    }

    suspend fun stop() = withContext(dispatchers.io) {
        errorLogger.log("Stopping service")
        delay(500L)
        // Unlike start, the toggle event is logged after the delay, and success is recorded
        // without checking what stopService returned.
        analytics.serviceToggled(false)
        appContext.stopService(serviceIntent)
        analytics.serviceToggledSuccess(false)
    }
}

/*
 * On invoke, reads in the background whether the user preferences mark the limiter service as
 * active, and starts the service through the controller only if they do. Both outcomes are written
 * to the error log and sent to analytics as a true or false flag.
 */
package com.priravio.volumelimiter.domain

import com.priravio.volumelimiter.DispatcherProvider
import com.priravio.volumelimiter.analytics.ErrorLogger
import com.priravio.volumelimiter.analytics.EventLogger
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.service.VolumeLimiterServiceController
import com.priravio.volumelimiter.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class RestartServiceIfItWasRunningUseCase(
    val volumeLimiterServiceController: VolumeLimiterServiceController,
    val userPreferences: IUserPreferences,
    val analytics: EventLogger,
    val errorLogger: ErrorLogger,
    dispatchers: DispatcherProvider
) {

    /**
     * This scope belongs to this object and runs on the provider's io dispatcher, so invoke
     * returns at once while the preference read happens later.
     */
    private val rebootScope = CoroutineScope(dispatchers.io + Job())

    operator fun invoke() {
        Logger.d("Checking if service had been running")
        rebootScope.launch {
            if (!userPreferences.isServiceActive()) {
                errorLogger.log("Not starting the volume limiter service")
                analytics.rebootLimitingChecked(false)
            } else {
                errorLogger.log("Starting the volume limiter service")
                analytics.rebootLimitingChecked(true)
                volumeLimiterServiceController.start()
            }
        }
    }
}

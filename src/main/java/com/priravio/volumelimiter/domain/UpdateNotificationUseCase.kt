/*
 * Rebuilds the foreground notification and reposts it under the service's fixed ID, so the
 * notification already shown is replaced in place.
 */
package com.priravio.volumelimiter.domain

import androidx.core.app.NotificationManagerCompat
import com.priravio.volumelimiter.analytics.ErrorLogger
import com.priravio.volumelimiter.service.VolumeLimiterService

class UpdateNotificationUseCase(
    private val buildNotification: BuildNotificationUseCase,
    private val notificationManager: NotificationManagerCompat,
    private val errorLogger: ErrorLogger,
) {
    suspend operator fun invoke() {
        // Nothing is built or posted while the service is stopped.
        if (!isServiceRunning()) return

        val notification = buildNotification()
        try {
            notificationManager.notify(VolumeLimiterService.FOREGROUND_NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            errorLogger.log("Failed to update notification")
            errorLogger.recordException(e)
        }
    }

    fun isServiceRunning() = VolumeLimiterService.isRunning()
}

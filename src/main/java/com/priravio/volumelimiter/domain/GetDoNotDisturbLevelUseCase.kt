/*
 * Reads the system Do Not Disturb state as NotificationManagerCompat's current interruption filter
 * constant.
 */
package com.priravio.volumelimiter.domain

import androidx.core.app.NotificationManagerCompat

class GetDoNotDisturbLevelUseCase(
    private val systemNotificationManager: NotificationManagerCompat
    ) {

    operator fun invoke(): Int = systemNotificationManager.currentInterruptionFilter
}

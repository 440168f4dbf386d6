/*
 * Builds a notification through NotificationBuilder, reading the click action from user
 * preferences on each call and passing no button action id.
 */
package com.priravio.volumelimiter.domain

import android.app.Notification
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.notification.NotificationBuilder

class BuildNotificationUseCase(
    private val userPreferences: IUserPreferences,
    private val notificationBuilder: NotificationBuilder
) {

    suspend operator fun invoke(): Notification = notificationBuilder.buildNotification(
        clickAction = userPreferences.getNotificationClickAction(),
        buttonActionId = null,
    )
}

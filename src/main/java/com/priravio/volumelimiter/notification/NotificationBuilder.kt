/*
 * Assembles the app's notification on an injected NotificationCompat.Builder and takes the tap
 * behaviour from NotificationActionFactory by content action id. Title and text come from string
 * resources, so only the channel and the tap action change between calls.
 */
package com.priravio.volumelimiter.notification

import android.app.Notification
import android.content.Context

import androidx.core.app.NotificationCompat

import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.notification.action.NotificationActionFactory
import com.priravio.volumelimiter.notification.action.button.ButtonActionId
import com.priravio.volumelimiter.notification.action.content.ContentActionId

/**
 * Builds the Volume Limiter notification.
 *
 * The notification always uses high priority.
 */
class NotificationBuilder(
    val context: Context,
    val systemNotificationBuilder: NotificationCompat.Builder,
    val notificationActionFactory: NotificationActionFactory
) {
    /**
     * The content action id picks the PendingIntent that fires on tap. The channel id defaults to
     * "VolumeLimiter2Service" and must name a channel that already exists, for example one made
     * through NotificationChannelHandler.
     */
    fun buildNotification(
        channelId: String = "VolumeLimiter2Service",
        clickAction: ContentActionId,
        buttonActionId: ButtonActionId?
    ): Notification {
        val contentAction = notificationActionFactory.getContentAction(clickAction)
        if (buttonActionId != null) {
            notificationActionFactory.getButtonAction(buttonActionId)
        }

        // apply mutates the single injected builder, so each call rewrites the same fields on it
        // before build() produces a new Notification.
        return systemNotificationBuilder.apply {
            setChannelId(channelId)
            setContentTitle(context.getString(R.string.notification_title))
            setContentText(context.getString(R.string.notification_text))
            setContentIntent(contentAction.pendingIntent)
            setSmallIcon(R.drawable.ic_stat_name)
            setPriority(NotificationCompat.PRIORITY_HIGH)
        }.build()
    }
}

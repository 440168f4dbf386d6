/*
 * Wraps NotificationManagerCompat to create, delete and look up notification channels by id. Each
 * channel it creates has high importance and the given display name.
 */
package com.priravio.volumelimiter.notification

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

class NotificationChannelHandler(private val systemNotificationManager: NotificationManagerCompat) {
    fun createChannel(channelId: String, name: String) {
        val channel = NotificationChannelCompat.Builder(
            channelId,
            NotificationManagerCompat.IMPORTANCE_HIGH
        )
            .setName(name)
            .build()
        systemNotificationManager.createNotificationChannel(channel)
    }

    fun deleteChannel(channelId: String) {
        systemNotificationManager.deleteNotificationChannel(channelId)
    }

    /**
     * A null lookup result means the manager has no channel with this id, so the method returns
     * false.
     */
    fun isAlreadyCreated(channelId: String) : Boolean {
        return systemNotificationManager.getNotificationChannelCompat(channelId) != null
    }
}

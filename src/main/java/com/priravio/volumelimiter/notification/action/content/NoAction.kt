/*
 * Supplies null as the PendingIntent, so a tap has nothing to fire.
 */
package com.priravio.volumelimiter.notification.action.content

import android.app.PendingIntent

/**
 * Tapping the notification does nothing.
 */
class NoAction : ContentAction {
    override fun getPendingIntent(): PendingIntent? = null
}

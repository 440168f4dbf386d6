/*
 * A content action whose intent launches this app from the notification.
 */
package com.priravio.volumelimiter.notification.action.content

import android.app.PendingIntent
import android.content.Context

/**
 * Tapping the notification opens the app.
 */
class OpenApp(private val context: Context) : ContentAction {
    /**
     * Wraps the package's launcher intent with request code 0; FLAG_IMMUTABLE keeps it
     * unmodifiable.
     */
    override fun getPendingIntent(): PendingIntent = PendingIntent.getActivity(
        context,
        0,
        context.packageManager.getLaunchIntentForPackage(context.packageName),
        PendingIntent.FLAG_IMMUTABLE,
    )
}

/*
 * Defines a single getter through which implementers supply an Android PendingIntent.
 */
package com.priravio.volumelimiter.notification.action.content;

import android.app.PendingIntent;

public interface ContentAction {
    PendingIntent getPendingIntent();
}

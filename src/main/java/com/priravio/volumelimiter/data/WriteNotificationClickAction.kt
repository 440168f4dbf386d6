/*
 * Does no storing itself: the Int key and value go straight to writeToDataStore.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences

suspend fun SecureUserPreferences.writeNotificationClickAction(key: Preferences.Key<Int>, value: Int) {
    writeToDataStore(key, value)
}

/*
 * Forwards the supplied Boolean key and value unchanged to writeToDataStore; callable only while
 * suspended.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences

suspend fun SecureUserPreferences.writeSeparateLimitsEnabled(key: Preferences.Key<Boolean>, boolean: Boolean) {
    writeToDataStore(key, boolean)
}

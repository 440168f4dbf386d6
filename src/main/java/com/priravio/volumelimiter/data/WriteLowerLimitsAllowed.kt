/*
 * Passes the caller's Boolean key and value straight to writeToDataStore.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences

suspend fun SecureUserPreferences.writeLowerLimitsAllowed(key: Preferences.Key<Boolean>, boolean: Boolean) {
    writeToDataStore(key, boolean)
}

/*
 * Hands the given Boolean key and value, unchanged, to writeToDataStore; must run in a coroutine.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences

suspend fun SecureUserPreferences.writeLowerLimitsEnabled(key: Preferences.Key<Boolean>, boolean: Boolean) {
    writeToDataStore(key, boolean)
}

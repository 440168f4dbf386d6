/*
 * Suspending wrapper: the Boolean key and value reach writeToDataStore exactly as passed.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences

suspend fun SecureUserPreferences.writeSeparateLimitsAllowed(key: Preferences.Key<Boolean>, boolean: Boolean) {
    writeToDataStore(key, boolean)
}

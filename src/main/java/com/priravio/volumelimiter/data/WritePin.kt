/*
 * Passes the String key and pin, exactly as given, to writeToDataStore.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences

suspend fun SecureUserPreferences.writePin(key: Preferences.Key<String>, pin: String) {
    writeToDataStore(key, pin)
}

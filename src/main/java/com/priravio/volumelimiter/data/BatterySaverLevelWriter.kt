/*
 * Holds a fixed key and value and, whenever write is awaited, stores that pair through the secure
 * preferences.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences

class BatterySaverLevelWriter(
    private val preferences: SecureUserPreferences,
    private val key: Preferences.Key<Any?>,
    private val value: Any?
) {
    suspend fun write() {
        preferences.writeToDataStore(key, value)
    }
}

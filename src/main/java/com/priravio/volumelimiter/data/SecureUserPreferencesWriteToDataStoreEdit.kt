package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** Edit step that stores [value] under [key] in the mutable preferences. */
class SecureUserPreferencesWriteToDataStoreEdit(
    private val key: Preferences.Key<Any?>,
    private val value: Any?
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        // A null value removes the key instead of storing null under it.
        preferences[key] = value
    }
}

/*
 * Reads one preference on demand: takes the first snapshot of the stored preferences, looks up a
 * single key and falls back to a default.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class ThemeOverrideAllowedReader(
    private val preferences: SecureUserPreferences,
    private val key: Preferences.Key<Any>,
    private val defaultValue: Any?
) {

    suspend operator fun invoke(outerScope: CoroutineScope): Any? {
        // If the data flow ends without emitting, or the key is absent, the lookup gives null and
        // defaultValue is returned.
        return preferences.storage.data.firstOrNull()?.let {
            it[key]
        } ?: defaultValue
    }
}

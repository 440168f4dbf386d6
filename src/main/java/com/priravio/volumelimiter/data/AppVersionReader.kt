/*
 * Suspends for the first snapshot of the preference data and returns the app version value stored
 * under key, without converting it.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class AppVersionReader(
    private val preferences: SecureUserPreferences,
    private val key: Preferences.Key<*>,
    private val defaultValue: Any?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Gives defaultValue when the flow emits nothing or key has no value.
        return preferences.storage.data.firstOrNull()?.get(key) ?: defaultValue
    }
}

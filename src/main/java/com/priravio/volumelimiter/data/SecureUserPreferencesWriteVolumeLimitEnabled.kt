/*
 * Binds one key and value at construction and, when invoked as a suspending function, writes them
 * through SecureUserPreferences in a single delegated call.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope

/** Writes [value] under [key] through the preferences data store. */
class SecureUserPreferencesWriteVolumeLimitEnabled(
    private val preferences: SecureUserPreferences,
    private val key: Preferences.Key<Any?>,
    private val value: Any?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // No state is kept between calls, so repeated invocations are independent and each one
        // writes the same pair to the store again.
        preferences.writeToDataStore(key, value)
    }
}

/*
 * Reads one key from the first stored snapshot, returning the default when there is no snapshot or
 * the key is absent.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun <T> readPreferenceValue(
    preferences: SecureUserPreferences,
    key: Preferences.Key<T>,
    defaultValue: T
): T = preferences.storage.data.firstOrNull()?.get(key) ?: defaultValue

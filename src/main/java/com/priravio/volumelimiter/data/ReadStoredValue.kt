package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.firstOrNull

/**
 * Reads the value for [key] from the first preferences snapshot in storage, or [defaultValue]
 * when there is no snapshot or no value for [key].
 */
internal suspend fun <T> SecureUserPreferences.readStoredValue(key: Preferences.Key<T>, defaultValue: T): T =
    storage.data.firstOrNull()?.get(key) ?: defaultValue

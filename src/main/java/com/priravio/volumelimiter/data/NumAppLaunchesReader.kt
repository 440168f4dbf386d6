/*
 * Takes only the first snapshot of the stored preferences and returns the Int under key, so each
 * call reads one value. An empty flow or an absent key gives defaultValue.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

internal class NumAppLaunchesReader(
    private val preferences: SecureUserPreferences,
    private val key: Preferences.Key<Int>,
    private val defaultValue: Int?
) : suspend (CoroutineScope) -> Int? {
    override suspend fun invoke(scope: CoroutineScope): Int? =
        preferences.storage.data.firstOrNull()?.get(key) ?: defaultValue
}

/*
 * Awaits the first preferences snapshot and returns the Int kept under key, or defaultValue when
 * the key is missing or the flow ends without emitting.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

internal class ThemeOverrideReader(
    private val preferences: SecureUserPreferences,
    private val key: Preferences.Key<Int>,
    private val defaultValue: Int?
) : suspend (CoroutineScope) -> Int? {
    override suspend fun invoke(scope: CoroutineScope): Int? =
        preferences.storage.data.firstOrNull()?.get(key) ?: defaultValue
}

/*
 * Returns the String stored under key in the first emitted preferences snapshot. If no snapshot
 * arrives or the key holds nothing, it returns defaultValue, which may be null.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

internal class SelectedSpeakerNameReader(
    private val preferences: SecureUserPreferences,
    private val key: Preferences.Key<String>,
    private val defaultValue: String?
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? =
        preferences.storage.data.firstOrNull()?.get(key) ?: defaultValue
}

/*
 * Suspends for the first emitted preferences snapshot and returns the Int under key. A flow that
 * completes without emitting, or a missing key, yields defaultValue instead.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

internal class NotificationClickActionReader(
    private val preferences: SecureUserPreferences,
    private val key: Preferences.Key<Int>,
    private val defaultValue: Int?
) : suspend (CoroutineScope) -> Int? {
    override suspend fun invoke(scope: CoroutineScope): Int? =
        preferences.storage.data.firstOrNull()?.get(key) ?: defaultValue
}

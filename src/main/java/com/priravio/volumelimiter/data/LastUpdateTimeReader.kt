/*
 * Suspends until the first preferences snapshot arrives and returns the Long stored under key. If
 * the flow emits nothing or the key is unset, it returns defaultValue, which may itself be null.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

internal class LastUpdateTimeReader(
    private val preferences: SecureUserPreferences,
    private val key: Preferences.Key<Long>,
    private val defaultValue: Long?
) : suspend (CoroutineScope) -> Long? {
    override suspend fun invoke(scope: CoroutineScope): Long? =
        preferences.storage.data.firstOrNull()?.get(key) ?: defaultValue
}

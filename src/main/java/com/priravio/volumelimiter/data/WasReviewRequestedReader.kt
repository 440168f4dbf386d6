/*
 * Reads one preference value a single time, with a fallback.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.firstOrNull

class WasReviewRequestedReader(
    private val preferences: SecureUserPreferences,
    private val key: Preferences.Key<Any?>,
    private val defaultValue: Any?
) {
    /**
     * Only the first snapshot is read; an empty flow, an absent key or a stored null all return
     * defaultValue.
     */
    suspend fun read(): Any? = preferences.storage.data.firstOrNull()?.get(key) ?: defaultValue
}

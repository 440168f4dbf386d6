package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps a flow of preferences snapshots to a flow of the unprotected value for [key].
 */
internal fun <T> Flow<Preferences>.readUnprotectedValue(key: Preferences.Key<T>): Flow<T?> =
    map { prefs -> prefs.unprotectedValueOf(key) }

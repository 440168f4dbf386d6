package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences

/**
 * Reads an unprotected value of type [T] from a preferences snapshot by [key].
 *
 * Returns null when the key has no value.
 */
internal fun <T> Preferences.unprotectedValueOf(key: Preferences.Key<T>): T? = this[key]

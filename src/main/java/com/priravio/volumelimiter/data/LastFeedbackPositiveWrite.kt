/*
 * Hands the key and value unchanged to writeToDataStore, adding no checks or conversion.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences

internal suspend fun SecureUserPreferences.writeLastFeedbackPositiveValue(
    key: Preferences.Key<Any>,
    value: Any,
) {
    writeToDataStore(key, value)
}

/*
 * Forwards the given key and value as they are to writeToDataStore.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences

internal suspend fun SecureUserPreferences.writeReviewRequestedValue(
    key: Preferences.Key<Any>,
    value: Any,
) {
    writeToDataStore(key, value)
}

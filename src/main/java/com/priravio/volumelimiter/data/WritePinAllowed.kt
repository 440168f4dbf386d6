/*
 * The caller picks the Boolean key; both key and value go to writeToDataStore.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences

suspend fun SecureUserPreferences.writePinAllowed(key: Preferences.Key<Boolean>, boolean: Boolean) {
    writeToDataStore(key, boolean)
}

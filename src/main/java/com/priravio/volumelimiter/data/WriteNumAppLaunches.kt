/*
 * Forwards an Int key and count to writeToDataStore without changing either.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences

suspend fun SecureUserPreferences.writeNumAppLaunches(key: Preferences.Key<Int>, int: Int) {
    writeToDataStore(key, int)
}

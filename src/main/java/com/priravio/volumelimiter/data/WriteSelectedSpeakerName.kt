/*
 * Sends the given String key and speaker name straight to writeToDataStore.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences

suspend fun SecureUserPreferences.writeSelectedSpeakerName(key: Preferences.Key<String>, speakerName: String) {
    writeToDataStore(key, speakerName)
}

/*
 * Writes one value under a key name built from an id and a type. Protected types go to
 * writeProtectedValue under a string key. Other types get a key matching T and go to the caller's
 * writeUnprotected on the default dispatcher.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
internal suspend inline fun <reified T : Any> SecureUserPreferences.writeVolumeLimitValue(
    id: String,
    type: SecureUserPreferences.PreferenceKeyType,
    value: T,
    crossinline writeUnprotected: suspend (CoroutineScope, Preferences.Key<T>) -> Unit,
) {
    val keyName = buildKeyName(id, type)
    // shouldProtect picks the path. Protected values always get a string key whatever T is, so an
    // Int still uses stringPreferencesKey.
    if (shouldProtect(type)) {
        writeProtectedValue(stringPreferencesKey(keyName) as Preferences.Key<Any>, value)
    } else {
        // The key type follows the declared value type, not the runtime class of the value
        val key = when (T::class) {
            Boolean::class -> booleanPreferencesKey(keyName)
            Int::class -> intPreferencesKey(keyName)
            Long::class -> longPreferencesKey(keyName)
            String::class -> stringPreferencesKey(keyName)
            else -> {
                // On the unprotected path, any T other than Boolean, Int, Long or String, such as
                // Float, fails here before any write.
                throw IllegalArgumentException("Unsupported type: ${T::class}")
            }
        } as Preferences.Key<T>
        // The lambda runs inside withContext, so this function returns only after writeUnprotected
        // finishes.
        withContext(dispatchers.default) {
            writeUnprotected(this, key)
        }
    }
}

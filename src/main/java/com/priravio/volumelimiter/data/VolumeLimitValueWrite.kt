package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
internal suspend inline fun <reified T : Any> SecureUserPreferences.writeVolumeLimitValue(
    id: String,
    type: SecureUserPreferences.PreferenceKeyType,
    value: T,
) {
    val keyName = buildKeyName(id, type)
    if (shouldProtect(type)) {
        // Protected types always use a string key, whatever T is, and the value is passed on
        // unchanged.
        writeProtectedValue(PreferencesKeys.stringKey(keyName) as Preferences.Key<Any>, value)
    } else {
        // The key type follows the declared value type, not the runtime class of the value
        val key = when (T::class) {
            Boolean::class -> PreferencesKeys.booleanKey(keyName)
            Int::class -> PreferencesKeys.intKey(keyName)
            Long::class -> PreferencesKeys.longKey(keyName)
            String::class -> PreferencesKeys.stringKey(keyName)
            else -> {
                // Float, Double and every other type fail here, before anything is written.
                throw IllegalArgumentException("Unsupported type: ${T::class}")
            }
        } as Preferences.Key<T>
        // Only this unprotected branch switches to dispatchers.default.
        withContext(dispatchers.default) {
            writeToDataStore(key, value)
        }
    }
}

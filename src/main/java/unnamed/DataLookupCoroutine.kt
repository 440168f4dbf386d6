/*
 * Reads one settings value from the repository's data store, or writes the default value under the
 * same key, depending on variant.
 */
package unnamed

import kotlinx.coroutines.flow.firstOrNull

class DataLookupCoroutine(
    @JvmField val repository: SettingsRepository,
    @JvmField val key: LoadRequest,
    @JvmField val defaultValue: Int?,
    @JvmField val variant: Byte,
) {
    suspend operator fun invoke(): Any? {
        // Variants 0-7 read the stored value, all others write the default value.
        if (variant in 0..7) {
            val data = repository.dataStore.data.firstOrNull()
            // Falls back to defaultValue when the store emits nothing or has no entry for key. For
            // example, a missing key with defaultValue 5 gives 5.
            return data?.get(key) ?: defaultValue
        } else {
            repository.saveWithRetry(key, defaultValue)
            return Unit
        }
    }
}

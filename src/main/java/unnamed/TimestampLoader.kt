/*
 * Reads and writes Long timestamp settings, each tied to a FeatureFlag, through
 * SettingsRepository. Every public method delegates to loadWith or storeWith, which build a key
 * from the flag and pick a route. Flags in store.enabledFlags use mapPreference or
 * storePreference. Other flags use loadSetting or saveSetting on Dispatchers.IO.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Timestamp Loaders
class TimestampLoader(
    private val store: SettingsRepository,
    private val timeout: Long?
) {
    suspend fun loadSessionStartTime(): Long? {
        return loadWith(FeatureFlag.ServiceSessionStartTime) { store.reportReadError(FeatureFlag.ServiceSessionStartTime, it) }
    }

    suspend fun loadProModeTrialStartTime(): Long? {
        // Unlike the other loaders, read errors for this flag go to an empty callback, so none
        // reach reportReadError; this flag also has no save method.
        return loadWith(FeatureFlag.ProModeTrialStartTime) { }
    }

    suspend fun loadFirstUpdateTime(): Long? {
        return loadWith(FeatureFlag.FirstUpdateTime) { store.reportReadError(FeatureFlag.FirstUpdateTime, it) }
    }

    suspend fun loadLastFeedbackRequestTime(): Long? {
        return loadWith(FeatureFlag.LastFeedbackRequestTime) { store.reportReadError(FeatureFlag.LastFeedbackRequestTime, it) }
    }

    suspend fun loadLastUpdateTime(): Long? {
        return loadWith(FeatureFlag.LastUpdateTime) { store.reportReadError(FeatureFlag.LastUpdateTime, it) }
    }

    suspend fun loadServiceHeartbeatTime(): Long? {
        return loadWith(FeatureFlag.ServiceHeartbeatTime) { store.reportReadError(FeatureFlag.ServiceHeartbeatTime, it) }
    }

    suspend fun loadServiceHeartbeatElapsedRealtime(): Long? {
        return loadWith(FeatureFlag.ServiceHeartbeatElapsedRealtime) { store.reportReadError(FeatureFlag.ServiceHeartbeatElapsedRealtime, it) }
    }

    suspend fun saveFirstUpdateTime() {
        storeWith(FeatureFlag.FirstUpdateTime)
    }

    suspend fun saveLastFeedbackRequestTime() {
        storeWith(FeatureFlag.LastFeedbackRequestTime)
    }

    suspend fun saveLastUpdateTime() {
        storeWith(FeatureFlag.LastUpdateTime)
    }

    suspend fun saveServiceHeartbeatTime() {
        storeWith(FeatureFlag.ServiceHeartbeatTime)
    }

    suspend fun saveServiceHeartbeatElapsedRealtime() {
        storeWith(FeatureFlag.ServiceHeartbeatElapsedRealtime)
    }

    suspend fun saveSessionStartTime() {
        storeWith(FeatureFlag.ServiceSessionStartTime)
    }

    // Reads the setting; any failure other than cancellation yields the stored fallback value.
    private suspend inline fun loadWith(
        key: FeatureFlag,
        noinline onError: (Throwable) -> Unit
    ): Long? {
        return try {
            // The settings-files part is always empty here, so the key varies only with the flag;
            // storeWith builds it identically, so saving and loading one flag address the same
            // entry.
            val settingKey = SettingsRepository.buildVolumeKey(settingsFilesKey = "", key = key)
            // Only the enabledFlags route hands onError to the store; on the IO route, failures
            // are handled only by the catch below.
            if (key in store.enabledFlags) {
                store.mapPreference(PreferenceKey<Long>(settingKey), timeout, onError)
            } else {
                val typedKey = preferenceKeyOf<Long>(settingKey)
                withContext(Dispatchers.IO) {
                    store.loadSetting(typedKey, timeout)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine does not turn into a normal return
            // of the fallback value.
            throw e
        } catch (e: Exception) {
            timeout
        }
    }

    private suspend inline fun storeWith(key: FeatureFlag) {
        val settingKey = SettingsRepository.buildVolumeKey(settingsFilesKey = "", key = key)
        // There is no try/catch here, unlike loadWith, so a failing write propagates to the caller
        // of the save method.
        if (key in store.enabledFlags) {
            store.storePreference(PreferenceKey<Long>(settingKey), timeout)
        } else {
            val typedKey = preferenceKeyOf<Long>(settingKey)
            withContext(Dispatchers.IO) {
                store.saveSetting(typedKey, timeout)
            }
        }
    }

    // Picks the key kind from the value type; only primitive-like types and String are allowed.
    private inline fun <reified T : Any> preferenceKeyOf(name: String): PreferenceKey<T> = when (T::class) {
        // Every branch builds the same PreferenceKey; the when only rejects other types, e.g.
        // Double throws IllegalArgumentException.
        Boolean::class -> PreferenceKey(name)
        Int::class -> PreferenceKey(name)
        Long::class -> PreferenceKey(name)
        Float::class -> PreferenceKey(name)
        String::class -> PreferenceKey(name)
        else -> throw IllegalArgumentException("Unsupported type: ${T::class}")
    }
}

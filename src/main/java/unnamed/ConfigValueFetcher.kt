/*
 * Reads and writes one integer setting per FeatureFlag through SettingsRepository, with seven
 * public fetch/save pairs that each forward to a private helper tied to a single flag. Every
 * helper builds its key with SettingsRepository.buildVolumeKey, then picks a path by checking
 * whether repository.enabledFlags contains the flag. Flags in that set go through mapPreference or
 * updatePreference. Other flags go through dataLookupAsInt or storeIntValue inside
 * withContext(Dispatchers.IO). Fetches turn any non-cancellation exception into defaultValue,
 * while saves let failures reach the caller, and the only shared state is the store and
 * defaultValue given at construction.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads and writes integer entries of [SettingsRepository] for a fixed set of [FeatureFlag] keys.
 * [defaultValue] is the fallback for the fetch functions and the value written by the save functions.
 */
class ConfigValueFetcher(private val store: SettingsRepository, private val defaultValue: Int) {
    /**
     * Each public fetch forwards to a private Base helper for one flag; the seven helpers differ
     * only in the FeatureFlag they read, so a new setting needs both a helper and a wrapper.
     */
    suspend fun fetchAppVersion(): Int = fetchAppVersionBase()

    suspend fun fetchBatterySaverLevel(): Int = fetchBatterySaverLevelBase()

    suspend fun fetchFirstAppVersion(): Int = fetchFirstAppVersionBase()

    suspend fun fetchLastFeedbackRequestVersion(): Int = fetchLastFeedbackRequestVersionBase()

    suspend fun fetchNotificationClickAction(): Int = fetchNotificationClickActionBase()

    suspend fun fetchAppLaunches(): Int = fetchAppLaunchesBase()

    suspend fun fetchServiceDeathCount(): Int = fetchServiceDeathCountBase()

    /**
     * Save calls take no argument and always write defaultValue, so with defaultValue 0 this sets
     * the AppVersion entry to 0, whatever it held before.
     */
    suspend fun saveAppVersion() = saveValue(FeatureFlag.AppVersion)

    suspend fun saveBatterySaverLevel() = saveValue(FeatureFlag.BatterySaverLevel)

    suspend fun saveFirstAppVersion() = saveValue(FeatureFlag.FirstAppVersion)

    suspend fun saveLastFeedbackRequestVersion() = saveValue(FeatureFlag.LastFeedbackRequestVersion)

    suspend fun saveNotificationClickAction() = saveValue(FeatureFlag.NotificationClickAction)

    suspend fun saveAppLaunches() = saveValue(FeatureFlag.AppLaunches)

    suspend fun saveServiceDeathCount() = saveValue(FeatureFlag.ServiceDeathCount)

    // Writes defaultValue under the given key; unlike the fetch functions, failures propagate.
    private suspend fun saveValue(dataKey: FeatureFlag) {
        val repository = store
        // The key is built exactly as in the fetch helpers, so a save and a fetch for the same
        // flag address the same entry.
        val key = SettingsRepository.buildVolumeKey(volumeName = "", flag = dataKey)
        // Membership in enabledFlags picks the write path, and the fetch helpers use the same
        // test, so a flag is read and written through the same pair of repository calls.
        if (repository.enabledFlags.contains(dataKey)) {
            repository.updatePreference(DataLookupRequest(descriptor = key), defaultValue)
        } else {
            // The subject is the fixed Int::class, so the Int branch is taken; every listed branch
            // builds the same DataLookupRequest(key) anyway.
            val request =
                when (Int::class) {
                    Boolean::class -> DataLookupRequest(key)

                    Int::class -> DataLookupRequest(key)

                    Long::class -> DataLookupRequest(key)

                    Float::class -> DataLookupRequest(key)

                    String::class -> DataLookupRequest(key)

                    else -> throw IllegalArgumentException("Unsupported type: ${Int::class}")
                }
            // Only this branch switches to Dispatchers.IO; the updatePreference call above runs in
            // the caller's coroutine context.
            withContext(Dispatchers.IO) {
                repository.storeIntValue(request, defaultValue)
            }
        }
    }

    /**
     * Returns the stored ServiceDeathCount, or defaultValue when the lookup throws anything other
     * than cancellation.
     */
    private suspend fun fetchServiceDeathCountBase(): Int {
        val repository = store
        val dataKey = FeatureFlag.ServiceDeathCount
        val fallback = defaultValue
        val result =
            try {
                val key = SettingsRepository.buildVolumeKey(volumeName = "", flag = dataKey)
                // Enabled flags are read through mapPreference with defaultValue as its fallback
                // argument, and the stored value passes through unchanged.
                if (repository.enabledFlags.contains(dataKey)) {
                    // The transform passed here returns the stored value it receives.
                    repository.mapPreference(DataLookupRequest(descriptor = key), fallback) { value ->
                        value
                    }
                } else {
                    // As in saveValue, the when on Int::class resolves to the Int branch and
                    // yields DataLookupRequest(key).
                    val request =
                        when (Int::class) {
                            Boolean::class -> DataLookupRequest(key)

                            Int::class -> DataLookupRequest(key)

                            Long::class -> DataLookupRequest(key)

                            Float::class -> DataLookupRequest(key)

                            String::class -> DataLookupRequest(key)

                            else -> throw IllegalArgumentException("Unsupported type: ${Int::class}")
                        }
                    // The non-enabled read runs on Dispatchers.IO, and dataLookupAsInt receives
                    // the same fallback used by the catch below.
                    withContext(Dispatchers.IO) {
                        repository.dataLookupAsInt(request, fallback)
                    }
                }
            } catch (c: CancellationException) {
                // CancellationException is a subtype of Exception, so without this rethrow the
                // next catch would swallow cancellation and the coroutine would carry on with the
                // fallback.
                throw c
            } catch (e: Exception) {
                // Any other failure, including one from buildVolumeKey or the repository, ends in
                // the fallback; with defaultValue 3 and a throwing lookup, the result is 3.
                fallback
            }
        return result
    }

    /**
     * Same steps as the ServiceDeathCount helper, applied to FeatureFlag.AppLaunches.
     */
    private suspend fun fetchAppLaunchesBase(): Int {
        val repository = store
        val dataKey = FeatureFlag.AppLaunches
        val fallback = defaultValue
        val result =
            try {
                val key = SettingsRepository.buildVolumeKey(volumeName = "", flag = dataKey)
                if (repository.enabledFlags.contains(dataKey)) {
                    // The identity transform returns what mapPreference hands it, so the result is
                    // whatever the repository produces for this key and fallback.
                    repository.mapPreference(DataLookupRequest(descriptor = key), fallback) { value ->
                        value
                    }
                } else {
                    val request =
                        when (Int::class) {
                            Boolean::class -> DataLookupRequest(key)

                            Int::class -> DataLookupRequest(key)

                            Long::class -> DataLookupRequest(key)

                            Float::class -> DataLookupRequest(key)

                            String::class -> DataLookupRequest(key)

                            else -> throw IllegalArgumentException("Unsupported type: ${Int::class}")
                        }
                    // Non-enabled AppLaunches reads run dataLookupAsInt on Dispatchers.IO.
                    withContext(Dispatchers.IO) {
                        repository.dataLookupAsInt(request, fallback)
                    }
                }
            } catch (c: CancellationException) {
                // Cancellation is rethrown rather than mapped to the fallback.
                throw c
            } catch (e: Exception) {
                fallback
            }
        return result
    }

    /**
     * Reads FeatureFlag.AppVersion by the same enabledFlags branching, falling back to
     * defaultValue on failure.
     */
    private suspend fun fetchAppVersionBase(): Int {
        val repository = store
        val dataKey = FeatureFlag.AppVersion
        val fallback = defaultValue
        val result =
            try {
                val key = SettingsRepository.buildVolumeKey(volumeName = "", flag = dataKey)
                if (repository.enabledFlags.contains(dataKey)) {
                    repository.mapPreference(DataLookupRequest(descriptor = key), fallback) { value ->
                        value
                    }
                } else {
                    val request =
                        when (Int::class) {
                            Boolean::class -> DataLookupRequest(key)

                            Int::class -> DataLookupRequest(key)

                            Long::class -> DataLookupRequest(key)

                            Float::class -> DataLookupRequest(key)

                            String::class -> DataLookupRequest(key)

                            else -> throw IllegalArgumentException("Unsupported type: ${Int::class}")
                        }
                    // The IO dispatcher is used only on the non-enabled path.
                    withContext(Dispatchers.IO) {
                        repository.dataLookupAsInt(request, fallback)
                    }
                }
            } catch (c: CancellationException) {
                throw c
            } catch (e: Exception) {
                // With defaultValue -1, any failed read of AppVersion returns -1, which callers
                // cannot tell apart from a stored -1.
                fallback
            }
        return result
    }

    /**
     * Reads FeatureFlag.BatterySaverLevel; the enabled path uses mapPreference and the other path
     * uses dataLookupAsInt.
     */
    private suspend fun fetchBatterySaverLevelBase(): Int {
        val repository = store
        val dataKey = FeatureFlag.BatterySaverLevel
        val fallback = defaultValue
        val result =
            try {
                val key = SettingsRepository.buildVolumeKey(volumeName = "", flag = dataKey)
                if (repository.enabledFlags.contains(dataKey)) {
                    repository.mapPreference(DataLookupRequest(descriptor = key), fallback) { value ->
                        value
                    }
                } else {
                    val request =
                        when (Int::class) {
                            Boolean::class -> DataLookupRequest(key)

                            Int::class -> DataLookupRequest(key)

                            Long::class -> DataLookupRequest(key)

                            Float::class -> DataLookupRequest(key)

                            String::class -> DataLookupRequest(key)

                            else -> throw IllegalArgumentException("Unsupported type: ${Int::class}")
                        }
                    withContext(Dispatchers.IO) {
                        repository.dataLookupAsInt(request, fallback)
                    }
                }
            } catch (c: CancellationException) {
                // Cancellation propagates so a cancelled caller does not receive a value.
                throw c
            } catch (e: Exception) {
                fallback
            }
        return result
    }

    /**
     * Reads FeatureFlag.FirstAppVersion by the same steps as the other helpers.
     */
    private suspend fun fetchFirstAppVersionBase(): Int {
        val repository = store
        val dataKey = FeatureFlag.FirstAppVersion
        val fallback = defaultValue
        val result =
            try {
                val key = SettingsRepository.buildVolumeKey(volumeName = "", flag = dataKey)
                if (repository.enabledFlags.contains(dataKey)) {
                    repository.mapPreference(DataLookupRequest(descriptor = key), fallback) { value ->
                        value
                    }
                } else {
                    val request =
                        when (Int::class) {
                            Boolean::class -> DataLookupRequest(key)

                            Int::class -> DataLookupRequest(key)

                            Long::class -> DataLookupRequest(key)

                            Float::class -> DataLookupRequest(key)

                            String::class -> DataLookupRequest(key)

                            else -> throw IllegalArgumentException("Unsupported type: ${Int::class}")
                        }
                    // dataLookupAsInt is handed the fallback, so a missing entry may also come
                    // back as defaultValue without an exception.
                    withContext(Dispatchers.IO) {
                        repository.dataLookupAsInt(request, fallback)
                    }
                }
            } catch (c: CancellationException) {
                throw c
            } catch (e: Exception) {
                fallback
            }
        return result
    }

    /**
     * Reads FeatureFlag.LastFeedbackRequestVersion by the same enabledFlags branching.
     */
    private suspend fun fetchLastFeedbackRequestVersionBase(): Int {
        val repository = store
        val dataKey = FeatureFlag.LastFeedbackRequestVersion
        val fallback = defaultValue
        val result =
            try {
                val key = SettingsRepository.buildVolumeKey(volumeName = "", flag = dataKey)
                if (repository.enabledFlags.contains(dataKey)) {
                    repository.mapPreference(DataLookupRequest(descriptor = key), fallback) { value ->
                        value
                    }
                } else {
                    val request =
                        when (Int::class) {
                            Boolean::class -> DataLookupRequest(key)

                            Int::class -> DataLookupRequest(key)

                            Long::class -> DataLookupRequest(key)

                            Float::class -> DataLookupRequest(key)

                            String::class -> DataLookupRequest(key)

                            else -> throw IllegalArgumentException("Unsupported type: ${Int::class}")
                        }
                    withContext(Dispatchers.IO) {
                        repository.dataLookupAsInt(request, fallback)
                    }
                }
            } catch (c: CancellationException) {
                throw c
            } catch (e: Exception) {
                // Exceptions other than cancellation become defaultValue, so this function itself
                // does not throw them.
                fallback
            }
        return result
    }

    /**
     * Reads FeatureFlag.NotificationClickAction by the same steps as the other helpers.
     */
    private suspend fun fetchNotificationClickActionBase(): Int {
        val repository = store
        val dataKey = FeatureFlag.NotificationClickAction
        val fallback = defaultValue
        val result =
            try {
                val key = SettingsRepository.buildVolumeKey(volumeName = "", flag = dataKey)
                if (repository.enabledFlags.contains(dataKey)) {
                    // Enabled flags are read through mapPreference with the identity transform,
                    // outside the IO dispatcher.
                    repository.mapPreference(DataLookupRequest(descriptor = key), fallback) { value ->
                        value
                    }
                } else {
                    val request =
                        when (Int::class) {
                            Boolean::class -> DataLookupRequest(key)

                            Int::class -> DataLookupRequest(key)

                            Long::class -> DataLookupRequest(key)

                            Float::class -> DataLookupRequest(key)

                            String::class -> DataLookupRequest(key)

                            else -> throw IllegalArgumentException("Unsupported type: ${Int::class}")
                        }
                    // Non-enabled flags are read on Dispatchers.IO through dataLookupAsInt.
                    withContext(Dispatchers.IO) {
                        repository.dataLookupAsInt(request, fallback)
                    }
                }
            } catch (c: CancellationException) {
                throw c
            } catch (e: Exception) {
                // On failure the result is defaultValue, the same value
                // saveNotificationClickAction writes.
                fallback
            }
        return result
    }
}

/*
 * Reads typed app settings from the repository, one suspend loader per feature flag. Each loader
 * hands its flag, declared type, fallback value and string parser to loadSetting, which builds the
 * key and picks a read path. Flags listed in the store's isEncryptionEnabled set are read through
 * mapPreference, which receives the fallback and the parser. All other flags must have a primitive
 * type and are read by readStoredSetting on the IO dispatcher. Cancellation is rethrown, while any
 * other exception yields the loader's fallback.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds only the repository and caches nothing, so every loader call reads from the store again.
 */
class SettingValueReader(
    private val settingsStore: SettingsRepository,
) {

    /**
     * Boolean loaders parse with String.toBoolean, which returns true only for "true" in any
     * letter case, so "TRUE" reads as true and "yes" or "1" read as false.
     */
    suspend fun loadServiceSessionOpen(): Boolean =
        loadSetting(
            FeatureFlag.ServiceSessionOpen,
            Boolean::class,
            false,
            { value -> value.toBoolean() },
        )

    suspend fun loadSingleVolumeControlEnabled(): Boolean =
        loadSetting(
            FeatureFlag.SingleVolumeControlEnabled,
            Boolean::class,
            false,
            { value -> value.toBoolean() },
        )

    suspend fun loadVolumeNumbersEnabled(): Boolean =
        loadSetting(
            FeatureFlag.VolumeNumbersEnabled,
            Boolean::class,
            true,
            { value -> value.toBoolean() },
        )

    suspend fun loadWidgetTileGrandfathered(): Boolean =
        loadSetting(
            FeatureFlag.WidgetTileGrandfathered,
            Boolean::class,
            false,
            { value -> value.toBoolean() },
        )

    suspend fun loadPin(): String =
        loadSetting(
            FeatureFlag.Pin,
            String::class,
            "",
            { value -> value },
        )

    /**
     * The fallback here is null, so a failed read returns null and stays distinguishable from a
     * stored false.
     */
    suspend fun loadWasLastFeedbackPositive(): Boolean? =
        loadSetting(
            FeatureFlag.WasLastFeedbackPositive,
            Boolean::class,
            null,
            { value -> value.toBoolean() },
        )

    suspend fun loadWasNoiseWarningShown(): Boolean =
        loadSetting(
            FeatureFlag.WasNoiseWarningShown,
            Boolean::class,
            false,
            { value -> value.toBoolean() },
        )

    /**
     * Uses the same null fallback as loadWasLastFeedbackPositive.
     */
    suspend fun loadAnalyticsOptedIn(): Boolean? =
        loadSetting(
            FeatureFlag.AnalyticsOptedIn,
            Boolean::class,
            null,
            { value -> value.toBoolean() },
        )

    suspend fun loadNotificationHigherPriorityEnabled(): Boolean =
        loadSetting(
            FeatureFlag.NotificationHigherPriorityEnabled,
            Boolean::class,
            false,
            { value -> value.toBoolean() },
        )

    suspend fun loadPlaySoundEnabled(): Boolean =
        loadSetting(
            FeatureFlag.PlaySoundEnabled,
            Boolean::class,
            true,
            { value -> value.toBoolean() },
        )

    suspend fun loadServiceActive(): Boolean =
        loadSetting(
            FeatureFlag.ServiceActive,
            Boolean::class,
            false,
            { value -> value.toBoolean() },
        )

    suspend fun loadWasReviewRequested(): Boolean =
        loadSetting(
            FeatureFlag.WasReviewRequested,
            Boolean::class,
            false,
            { value -> value.toBoolean() },
        )

    // Any failure other than cancellation falls back to the default value.
    private suspend fun <T> loadSetting(
        feature: FeatureFlag,
        type: KClass<*>,
        defaultValue: T,
        deserializer: (String) -> T,
    ): T {
        return try {
            val key = SettingsRepository.buildVolumeKey("", feature)
            val isEncryptionEnabled = settingsStore.isEncryptionEnabled
            // Membership in this set picks the branch, and both branches use the same key.
            val isEncryptionEnabledFake = isEncryptionEnabled.contains(feature)

            if (isEncryptionEnabledFake) {
                val request = LoadRequest<T>(key)
                settingsStore.mapPreference(request, defaultValue, deserializer)
            } else {
                // Only Boolean, Int, Long, Float and String pass this check, and every loader in
                // this class passes Boolean or String.
                val isPrimitive = type == Boolean::class ||
                    type == Int::class ||
                    type == Long::class ||
                    type == Float::class ||
                    type == String::class

                if (!isPrimitive) {
                    // This is thrown inside the try, so the catch below turns it into
                    // defaultValue.
                    throw IllegalArgumentException("Unsupported type: $type")
                }

                val request = LoadRequest<T>(key)

                settingsStore.scope.let {
                    val ioDispatcher = Dispatchers.IO
                    // The read runs on Dispatchers.IO, and whatever readStoredSetting returns
                    // becomes the result.
                    withContext(ioDispatcher) {
                        readStoredSetting(settingsStore, request)
                    }
                }
            }
        } catch (e: CancellationException) {
            // This clause must come before the Exception clause, because CancellationException is
            // an Exception subclass and would otherwise be swallowed instead of stopping the
            // coroutine.
            throw e
        } catch (e: Exception) {
            // For example, a failed loadPlaySoundEnabled returns true and a failed
            // loadServiceActive returns false.
            defaultValue
        }
    }
}

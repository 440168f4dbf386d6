package unnamed

import kotlinx.coroutines.withContext

// Stores [enabled] for the flag selected by [variant]. Flags in the repository's enabled set
// are written directly; all others are written by a task on the repository's IO dispatcher.
class FeatureFlagWriter(
    private val variant: Byte,
    private val settings: SettingsRepository,
    private val enabled: Boolean?
) {
    suspend fun write() {
        // Bytes 0 to 9 map to distinct flags; any other value, negatives included, falls through
        // to ProWidgetTileAllowed.
        val flag = when (variant) {
            0.toByte() -> FeatureFlag.AllProModeAllowed
            1.toByte() -> FeatureFlag.ProLowerLimitsEnabled
            2.toByte() -> FeatureFlag.ProLowerLimitsAllowed
            3.toByte() -> FeatureFlag.PinAllowed
            4.toByte() -> FeatureFlag.ProSeparateLimitsEnabled
            5.toByte() -> FeatureFlag.ProSeparateLimitsAllowed
            6.toByte() -> FeatureFlag.Test2ProductAllowed
            7.toByte() -> FeatureFlag.TestProductAllowed
            8.toByte() -> FeatureFlag.ThemeOverrideAllowed
            9.toByte() -> FeatureFlag.WasLastFeedbackPositive
            else -> FeatureFlag.ProWidgetTileAllowed
        }

        val key = SettingsRepository.buildVolumeKey("", flag)
        val isGated = flag in settings.enabledFlags

        // Gated flags are written in the current coroutine context without switching dispatcher.
        if (isGated == true) {
            settings.applyEnabled(LoadRequest(key), enabled)
        } else {
            // The request is chosen by the stored value's type, which is always Boolean here.
            val request = when (Boolean::class) {
                Boolean::class -> LoadRequest(key)
                Int::class -> LoadRequest(key)
                Long::class -> LoadRequest(key)
                Float::class -> LoadRequest(key)
                String::class -> LoadRequest(key)
                else -> throw IllegalArgumentException("Unsupported type: " + Boolean::class)
            }
            // This call suspends until the task finishes on the IO dispatcher; a null enabled is
            // passed on unchanged.
            withContext(settings.dispatchers.io, LoadTask(settings, request, enabled, null, variant))
        }
    }
}

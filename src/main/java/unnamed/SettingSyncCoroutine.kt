/*
 * SettingSyncCoroutine is a suspend block that turns a one-byte index into one of nine FeatureFlag
 * values and writes the nullable enabled value under that flag's key. Each branch builds the key
 * with SettingsRepository.buildVolumeKey and then checks repository.enabledFlags. When the flag is
 * listed, repository.applyEnabled runs in the caller's coroutine context. Otherwise a
 * SettingWriteBlock carrying the same repository, request, value and a numeric index runs under
 * withContext on Dispatchers.IO. The three constructor values are read-only, so each invocation of
 * one instance targets the same flag and value.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Stores one boolean setting, picked by flagIndex, either through the repository or on the IO dispatcher.
class SettingSyncCoroutine(
    @JvmField val repository: SettingsRepository,
    @JvmField val enabled: Boolean?,
    @JvmField val flagIndex: Byte
    ) : suspend (CoroutineScope) -> Unit {

    /**
     * Implementing the suspend function type lets an instance be passed wherever a suspend
     * (CoroutineScope) -> Unit block is expected. The call returns only after the chosen write
     * returns; in the IO path the caller stays suspended until withContext finishes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // flagIndex is widened to Int for the match. Indices 0 through 7 each select a named flag,
        // and every other Byte value, including negative ones and 8 through 127, falls to the else
        // branch. For example, flagIndex = 3 selects ServiceSessionOpen and, in the IO path,
        // passes 3 to SettingWriteBlock.
        when (flagIndex.toInt()) {
            // Index 0 targets NotificationHigherPriorityEnabled. This branch is the template that
            // the eight others copy, with only the flag and the trailing index changed.
            0 -> {
                val flag = FeatureFlag.NotificationHigherPriorityEnabled
                // The key depends only on the flag, because the first argument is the same
                // constant in every branch.
                val key = SettingsRepository.buildVolumeKey("", flag)
                // Membership of the flag in enabledFlags decides the route, so the same flag can
                // be written through two different paths depending on the repository's current
                // set.
                if (repository.enabledFlags.contains(flag)) {
                    val request = SyncRequest(key)
                    // This path writes without switching dispatchers. The nullable enabled value
                    // is handed over exactly as it was given to the constructor.
                    repository.applyEnabled(request, enabled)
                } else {
                    // valueType is fixed to Boolean::class, so the when below takes its first
                    // branch. Each of the five listed branches builds the same SyncRequest(key).
                    // The error call would throw IllegalStateException only for a type outside
                    // those five.
                    val valueType: KClass<*> = Boolean::class
                    val request = when (valueType) {
                        Boolean::class -> SyncRequest(key)
                        Int::class -> SyncRequest(key)
                        Long::class -> SyncRequest(key)
                        Float::class -> SyncRequest(key)
                        String::class -> SyncRequest(key)
                        else -> error("Unsupported type: ${Boolean::class}")
                    }
                    // withContext moves to Dispatchers.IO, runs SettingWriteBlock there as its
                    // block, and then resumes on the caller's dispatcher. The trailing 0 matches
                    // this branch's flagIndex.
                    withContext(Dispatchers.IO, SettingWriteBlock(repository, request, enabled, 0))
                }
            }
            // Index 1 applies the same two routes to PlaySoundEnabled.
            1 -> {
                val flag = FeatureFlag.PlaySoundEnabled
                val key = SettingsRepository.buildVolumeKey("", flag)
                if (repository.enabledFlags.contains(flag)) {
                    val request = SyncRequest(key)
                    repository.applyEnabled(request, enabled)
                } else {
                    val valueType: KClass<*> = Boolean::class
                    val request = when (valueType) {
                        Boolean::class -> SyncRequest(key)
                        Int::class -> SyncRequest(key)
                        Long::class -> SyncRequest(key)
                        Float::class -> SyncRequest(key)
                        String::class -> SyncRequest(key)
                        else -> error("Unsupported type: ${Boolean::class}")
                    }
                    // The index passed here is 1, matching the branch.
                    withContext(Dispatchers.IO, SettingWriteBlock(repository, request, enabled, 1))
                }
            }
            // Index 2 targets ServiceActive.
            2 -> {
                val flag = FeatureFlag.ServiceActive
                val key = SettingsRepository.buildVolumeKey("", flag)
                if (repository.enabledFlags.contains(flag)) {
                    val request = SyncRequest(key)
                    repository.applyEnabled(request, enabled)
                } else {
                    val valueType: KClass<*> = Boolean::class
                    val request = when (valueType) {
                        Boolean::class -> SyncRequest(key)
                        Int::class -> SyncRequest(key)
                        Long::class -> SyncRequest(key)
                        Float::class -> SyncRequest(key)
                        String::class -> SyncRequest(key)
                        else -> error("Unsupported type: ${Boolean::class}")
                    }
                    // The IO path tags its write with 2.
                    withContext(Dispatchers.IO, SettingWriteBlock(repository, request, enabled, 2))
                }
            }
            // Index 3 targets ServiceSessionOpen; this is the branch traced in the example above
            // the when.
            3 -> {
                val flag = FeatureFlag.ServiceSessionOpen
                val key = SettingsRepository.buildVolumeKey("", flag)
                if (repository.enabledFlags.contains(flag)) {
                    val request = SyncRequest(key)
                    repository.applyEnabled(request, enabled)
                } else {
                    val valueType: KClass<*> = Boolean::class
                    val request = when (valueType) {
                        Boolean::class -> SyncRequest(key)
                        Int::class -> SyncRequest(key)
                        Long::class -> SyncRequest(key)
                        Float::class -> SyncRequest(key)
                        String::class -> SyncRequest(key)
                        else -> error("Unsupported type: ${Boolean::class}")
                    }
                    withContext(Dispatchers.IO, SettingWriteBlock(repository, request, enabled, 3))
                }
            }
            // Index 4 targets SingleVolumeControlEnabled.
            4 -> {
                val flag = FeatureFlag.SingleVolumeControlEnabled
                val key = SettingsRepository.buildVolumeKey("", flag)
                if (repository.enabledFlags.contains(flag)) {
                    val request = SyncRequest(key)
                    repository.applyEnabled(request, enabled)
                } else {
                    val valueType: KClass<*> = Boolean::class
                    val request = when (valueType) {
                        Boolean::class -> SyncRequest(key)
                        Int::class -> SyncRequest(key)
                        Long::class -> SyncRequest(key)
                        Float::class -> SyncRequest(key)
                        String::class -> SyncRequest(key)
                        else -> error("Unsupported type: ${Boolean::class}")
                    }
                    withContext(Dispatchers.IO, SettingWriteBlock(repository, request, enabled, 4))
                }
            }
            // Index 5 targets VolumeNumbersEnabled.
            5 -> {
                val flag = FeatureFlag.VolumeNumbersEnabled
                val key = SettingsRepository.buildVolumeKey("", flag)
                if (repository.enabledFlags.contains(flag)) {
                    val request = SyncRequest(key)
                    repository.applyEnabled(request, enabled)
                } else {
                    val valueType: KClass<*> = Boolean::class
                    val request = when (valueType) {
                        Boolean::class -> SyncRequest(key)
                        Int::class -> SyncRequest(key)
                        Long::class -> SyncRequest(key)
                        Float::class -> SyncRequest(key)
                        String::class -> SyncRequest(key)
                        else -> error("Unsupported type: ${Boolean::class}")
                    }
                    withContext(Dispatchers.IO, SettingWriteBlock(repository, request, enabled, 5))
                }
            }
            // Index 6 targets WasNoiseWarningShown.
            6 -> {
                val flag = FeatureFlag.WasNoiseWarningShown
                val key = SettingsRepository.buildVolumeKey("", flag)
                if (repository.enabledFlags.contains(flag)) {
                    val request = SyncRequest(key)
                    repository.applyEnabled(request, enabled)
                } else {
                    val valueType: KClass<*> = Boolean::class
                    val request = when (valueType) {
                        Boolean::class -> SyncRequest(key)
                        Int::class -> SyncRequest(key)
                        Long::class -> SyncRequest(key)
                        Float::class -> SyncRequest(key)
                        String::class -> SyncRequest(key)
                        else -> error("Unsupported type: ${Boolean::class}")
                    }
                    withContext(Dispatchers.IO, SettingWriteBlock(repository, request, enabled, 6))
                }
            }
            // Index 7 targets WasReviewRequested, the last index with a branch of its own.
            7 -> {
                val flag = FeatureFlag.WasReviewRequested
                val key = SettingsRepository.buildVolumeKey("", flag)
                if (repository.enabledFlags.contains(flag)) {
                    val request = SyncRequest(key)
                    repository.applyEnabled(request, enabled)
                } else {
                    val valueType: KClass<*> = Boolean::class
                    val request = when (valueType) {
                        Boolean::class -> SyncRequest(key)
                        Int::class -> SyncRequest(key)
                        Long::class -> SyncRequest(key)
                        Float::class -> SyncRequest(key)
                        String::class -> SyncRequest(key)
                        else -> error("Unsupported type: ${Boolean::class}")
                    }
                    withContext(Dispatchers.IO, SettingWriteBlock(repository, request, enabled, 7))
                }
            }
            else -> {
                // Every index outside 0 through 7 writes WidgetTileGrandfathered, so a stray value
                // still writes this flag rather than failing.
                val flag = FeatureFlag.WidgetTileGrandfathered
                val key = SettingsRepository.buildVolumeKey("", flag)
                if (repository.enabledFlags.contains(flag)) {
                    val request = SyncRequest(key)
                    repository.applyEnabled(request, enabled)
                } else {
                    val valueType: KClass<*> = Boolean::class
                    val request = when (valueType) {
                        Boolean::class -> SyncRequest(key)
                        Int::class -> SyncRequest(key)
                        Long::class -> SyncRequest(key)
                        Float::class -> SyncRequest(key)
                        String::class -> SyncRequest(key)
                        else -> error("Unsupported type: ${Boolean::class}")
                    }
                    // This branch passes the literal 8 rather than flagIndex. An out-of-range
                    // index such as -1 or 20 therefore reaches SettingWriteBlock as 8, the same as
                    // an index of 8.
                    withContext(Dispatchers.IO, SettingWriteBlock(repository, request, enabled, 8))
                }
            }
        }
    }
}

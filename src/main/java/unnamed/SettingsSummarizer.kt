/*
 * Builds a one-string diagnostic summary of volume limits, app settings and Pro feature flags.
 * buildReport calls collectVolumeLimits, collectSettings and collectFlags in that order. It then
 * either prefixes each part with a label and joins them with newlines, or joins the bare parts
 * with semicolons. Each collector reads from the injected stores and repositories, several through
 * suspending calls, and renders ON/OFF, "?" or enum names into comma-separated text.
 * formatLimitEntry gives the hyphen-separated form of one limit entry.
 */
package unnamed

import com.priravio.volumelimiter.service.VolumeLimiterService
import java.util.Locale
import kotlinx.coroutines.flow.first

class SettingsSummarizer(
    val settingsStore: SettingsStore,
    val limitRepository: LimitSource,
    val notificationRepository: NotificationSource,
    val proStatus: ProStatusSource,
    val batteryOptimizer: BatteryOptimizationChecker,
    val audioDevices: AudioDeviceMonitor
) {

    /**
     * The volume-limits part is left out when empty, while settings and flags always appear; with
     * tabs false the result looks like "limits;settings;flags", or "settings;flags" when no limit
     * entry qualifies.
     */
    suspend fun buildReport(tabs: Boolean): String {
        val parts = ArrayList<String>()
        val volumeLimitsLabel = collectVolumeLimits()
        if (volumeLimitsLabel.isNotEmpty()) {
            if (tabs) {
                parts.add("Volume Limits = $volumeLimitsLabel")
            } else {
                parts.add(volumeLimitsLabel)
            }
        }
        val settingsLabel = collectSettings()
        if (tabs) {
            parts.add("Settings = $settingsLabel")
        } else {
            parts.add(settingsLabel)
        }
        val proFlags = collectFlags()
        if (tabs) {
            parts.add("Pro = $proFlags")
        } else {
            parts.add(proFlags)
        }
        return if (tabs) {
            parts.joinToString("\n")
        } else {
            parts.joinToString(";")
        }
    }

    suspend fun collectSettings(): String {
        val parts = ArrayList<String>()
        // Enum settings are written by name and booleans as ON or OFF, and the parts are joined
        // with commas in this fixed order.
        parts.add("BatterySaver=" + settingsStore.batterySaverMode().name)
        parts.add("NotificationClick=" + settingsStore.notificationClickMode().name)
        parts.add("TV=" + if (settingsStore.tvEnabled()) "ON" else "OFF")
        val theme = settingsStore.themeMode()
        // theme modes with ordinals 3 and 4 are both reported as SYSTEM
        val themeLabel = when (theme.ordinal) {
            3, 4 -> "SYSTEM"
            else -> theme.name
        }
        parts.add("Theme=$themeLabel")
        parts.add("PlaySound=" + if (settingsStore.playSoundEnabled()) "ON" else "OFF")
        parts.add("VolNums=" + if (settingsStore.volumeNumbersEnabled()) "ON" else "OFF")
        // analyticsEnabled can be null, which is rendered as "?" rather than OFF; the battery
        // optimization check below follows the same rule.
        val analytics = settingsStore.analyticsEnabled()
        val analyticsLabel = when (analytics) {
            true -> "ON"
            false -> "OFF"
            null -> "?"
        }
        parts.add("Analytics=$analyticsLabel")
        val notificationEnabled = NotificationFlags.isEnabled(proStatus.status.entitlements)
        parts.add("Notification=" + if (notificationEnabled) "ON" else "OFF")
        val batteryOptimized = batteryOptimizer.isIgnoringOptimizations()
        val batteryLabel = batteryOptimized?.let { if (it) "ON" else "OFF" } ?: "?"
        parts.add("BatteryOpt=$batteryLabel")
        val serviceRunning = VolumeLimiterService.foregroundActive
        parts.add("ServiceRunning=" + if (serviceRunning) "ON" else "OFF")
        // Suspends until the preferred-device flow emits once, so the whole report waits on that
        // first value.
        val audioDevice = audioDevices.observePreferred().first()
        parts.add("CurrentAudioDevice=$audioDevice")
        val serviceDeaths = settingsStore.serviceDeathCount()
        parts.add("ServiceDeaths=$serviceDeaths")
        return parts.joinToString(",")
    }

    /**
     * Primary stream entries are always considered. Secondary streams are added only when
     * includeVolumeLimits is true, and then only where they differ from the primary stream.
     */
    suspend fun collectVolumeLimits(): String {
        val parts = ArrayList<String>()
        val defaultStream = DefaultStreams.primary
        val settings = limitRepository.load(defaultStream, DefaultSettingsFilter)
        // An entry is listed only if it has both a limit and at least one notification mapping;
        // otherwise it is skipped without a trace in the output.
        for ((entry, enabledValue) in settings.enabled) {
            val limitEntry = settings.limits.get(entry)
            val mappingEntry = notificationRepository
                .mapping(KeyMapper.keyFor(entry))
                .firstOrNull()
            if (limitEntry != null && mappingEntry != null) {
                parts.add(
                    formatLimitEntry(
                        defaultStream,
                        entry,
                        enabledValue,
                        limitEntry,
                        mappingEntry.index,
                        mappingEntry.count
                    )
                )
            }
        }
        if (!settingsStore.includeVolumeLimits()) {
            return parts.joinToString(",")
        }
        for (stream in DefaultStreams.secondary) {
            val streamSettings = limitRepository.load(stream, DefaultSettingsFilter)
            for ((entry, enabledValue) in streamSettings.enabled) {
                val streamLimit = streamSettings.limits.get(entry) ?: continue
                val defaultLimit = settings.limits.get(entry)
                // An entry missing from the primary enabled map counts as disabled here.
                val defaultEnabled = settings.enabled.get(entry) == true
                // Example: a secondary MUSIC limit equal to the primary one, with both enabled, is
                // skipped. A secondary entry whose primary limit is null always differs and is
                // listed.
                if (streamLimit == defaultLimit && enabledValue == defaultEnabled) {
                    continue
                }
                val mappingEntry = notificationRepository
                    .mapping(KeyMapper.keyFor(entry))
                    .firstOrNull() ?: continue
                parts.add(
                    formatLimitEntry(
                        stream,
                        entry,
                        enabledValue,
                        streamLimit,
                        mappingEntry.index,
                        mappingEntry.count
                    )
                )
            }
        }
        return parts.joinToString(",")
    }

    suspend fun collectFlags(): String {
        val flags = ArrayList<String>()
        if (settingsStore.themeOverrideEnabled()) flags.add("ThemeOverride")
        if (settingsStore.pinEnabled()) flags.add("PIN")
        if (settingsStore.separateLimitsEnabled()) flags.add("SeparateLimits")
        if (settingsStore.lowerLimitsEnabled()) flags.add("LowerLimits")
        if (settingsStore.widgetTileEnabled()) flags.add("WidgetTile")
        if (settingsStore.widgetGrandfathered()) flags.add("WidgetGrandfathered")
        if (settingsStore.allProEnabled()) flags.add("AllPro")
        // Flags follow this fixed order, and "None" replaces an empty list so the Pro part is
        // never blank.
        return if (flags.isEmpty()) "None" else flags.joinToString(",")
    }

    companion object {
        @JvmStatic
        fun formatLimitEntry(
            stream: VolumeStream,
            entry: AudioStream,
            enabless: Boolean,
            limit: VolumeLimit,
            mappingIndex: Int,
            mappingCount: Int
        ): String {
            // Example: an entry named MUSIC becomes "Music", so an enabled limit with value 8 and
            // maxValue 15 and mapping index 0 of 3 gives "<streamName>-Music-ON-8-15-0-3".
            val streamName = stream.streamName
            val streamKey = entry.name.lowercase(Locale.ROOT)
                .replaceFirstChar { streamKey -> streamKey.uppercase() }
            val enabledLabel = if (enabless) "ON" else "OFF"
            return "$streamName-$streamKey-$enabledLabel-${limit.value}-${limit.maxValue}" +
                "-$mappingIndex-$mappingCount"
        }
    }
}

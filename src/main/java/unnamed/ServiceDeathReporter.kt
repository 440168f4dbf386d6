/*
 * When a service session ends without a graceful shutdown, works out whether the system killed it
 * and, if so, logs it, adds to a death count and may send an event. The persisted session start
 * and death times are read from clock after loadMeta(false). On API 30 and above, the first exit
 * record from historicalExitReasons is classified and kept only if it falls inside the session.
 * Durations come from moving elapsed-realtime values onto the wall clock. Battery optimization
 * state and notification settings are added as event fields.
 */
package unnamed

import android.app.ApplicationExitInfo
import android.os.Build
import android.os.SystemClock

class ServiceDeathReporter(
    private val clock: CoroutineScope2,
    private val timeSource: TimeSource,
    private val logger: AppLogger,
    private val exitInfoProvider: ExitInfoProvider,
    private val batteryOptimization: BatteryOptimizationChecker,
    private val notificationSettings: ProStatusSource,
    private val notificationImportance: NotificationImportance,
    private val featureFlags: FeatureFlags,
) {

    /**
     * Returns without doing anything on a graceful shutdown, when clock is not reportable, when
     * either persisted time is zero, or when the persisted death time is ahead of the current
     * elapsed realtime.
     */
    suspend fun reportServiceDeath(gracefulShutdown: Boolean, recoveredBy: RecoveredBy) {
        if (gracefulShutdown) {
            return
        }
        if (!clock.isReportable()) {
            return
        }

        // Called before startTimeMillis and deathTimeMillis are read below.
        clock.loadMeta(false)

        val sessionStartMillisElapsed = clock.startTimeMillis()
        val persistedDeathMillisElapsed = clock.deathTimeMillis()

        // A zero value for either time counts as missing, so nothing is reported.
        if (sessionStartMillisElapsed == 0L || persistedDeathMillisElapsed == 0L) {
            return
        }

        val timeDeathPersisted = persistedDeathMillisElapsed
        val timeNow = SystemClock.elapsedRealtime()
        // Difference between wall-clock time and elapsed realtime, used to move elapsed values
        // onto the wall clock.
        val wallClockOffsetMillis = System.currentTimeMillis() - timeNow
        // elapsedRealtime restarts at boot, so a stored value ahead of it cannot be compared and
        // the report is skipped.
        if (timeNow < timeDeathPersisted) {
            return
        }

        // ApplicationExitInfo exists only from API 30, so older devices have no OS record and the
        // reason falls back to UNKNOWN.
        val latestExit = if (Build.VERSION.SDK_INT >= 30) {
            // Any exception during the lookup is treated the same as having no exit records.
            val exitReasons = try {
                val activityManager = exitInfoProvider.activityManager
                if (activityManager != null) {
                    val packageName = exitInfoProvider.appContext.context.packageName
                    historicalExitReasons(activityManager, packageName)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
            // Only the first returned record is classified.
            exitReasons?.firstOrNull()?.let { info ->
                val exitReason = when (info.reason) {
                    ApplicationExitInfo.REASON_UNKNOWN -> ExitReason.UNKNOWN
                    ApplicationExitInfo.REASON_EXIT_SELF -> ExitReason.EXPECTED
                    ApplicationExitInfo.REASON_LOW_MEMORY -> ExitReason.LOW_MEMORY
                    ApplicationExitInfo.REASON_CRASH,
                    ApplicationExitInfo.REASON_CRASH_NATIVE,
                    ApplicationExitInfo.REASON_ANR,
                    ApplicationExitInfo.REASON_INITIALIZATION_FAILURE -> ExitReason.APP_FAULT
                    ApplicationExitInfo.REASON_USER_REQUESTED,
                    ApplicationExitInfo.REASON_USER_STOPPED,
                    ApplicationExitInfo.REASON_PACKAGE_STATE_CHANGE,
                    ApplicationExitInfo.REASON_PACKAGE_UPDATED -> ExitReason.EXPECTED
                    else -> ExitReason.KILLED
                }
                ExitInfo(exitReason, info.description, info.timestamp)
            }
        } else {
            null
        }
        // An exit recorded before the current session started does not belong to it
        val exitInfo = if (latestExit == null || latestExit.timestampMillis < sessionStartMillisElapsed + wallClockOffsetMillis) {
            // For example, with a session start of 5,000 and an offset of 1,000,000, an exit
            // stamped before 1,005,000 is dropped.
            null
        } else {
            latestExit
        }

        val reason = exitInfo?.reason ?: ExitReason.UNKNOWN
        val reasonStr = reason.name + (exitInfo?.description?.let { " ($it)" } ?: "")

        // These exits are logged only. No count is stored and no event is sent.
        if (reason == ExitReason.EXPECTED || reason == ExitReason.APP_FAULT) {
            logger.log("Service session ended by $reasonStr, so it was not a kill")
            return
        }

        // Without an OS record, the session start on the wall clock stands in for the death time,
        // so dead_for is an upper bound, hence the "at most" wording.
        val deathMillis = exitInfo?.timestampMillis ?: (sessionStartMillisElapsed + wallClockOffsetMillis)
        val lastKnownMillisElapsed = clock.lastKnownTimestamp()
        // For example, with a death time of 10,000, a last known time of 7,000 and an offset of
        // 1,000, the result is 10,000 − 8,000 = 2,000ms. The value is 0 when no last known time
        // exists.
        val ranForMillis = if (lastKnownMillisElapsed != 0L) deathMillis - (lastKnownMillisElapsed + wallClockOffsetMillis) else 0L
        val deadForMillis = System.currentTimeMillis() - deathMillis

        // The stored count is one above what incrementDeathCount returns.
        val deathCount = clock.incrementDeathCount() + 1
        clock.storeDeathCount(deathCount)

        val highImportanceRunning = clock.isHighImportance()
        val channelId = if (highImportanceRunning) "VolumeLimiter2ServiceHigh" else "VolumeLimiter2Service"

        val batteryOptimizationState = batteryOptimization.currentState().toString()
        val notificationsEnabled =
            areNotificationsEnabled(notificationSettings.services.notificationManager).toString()
        val importance = notificationImportance.channels.getChannel(channelId)?.importance
        // Channel importance of 2 or less is low, 4 or more is high and 3 is default. A missing
        // channel is unknown.
        val importanceStr = when {
            importance == null -> "unknown"
            importance <= 2 -> "low"
            importance >= 4 -> "high"
            else -> "default"
        }

        val fields = mapOf(
            "reason" to reason.name,
            "reason_description" to (exitInfo?.description ?: ""),
            "death_count" to deathCount.toString(),
            "ran_for_ms" to ranForMillis.toString(),
            "dead_for_ms" to deadForMillis.toString(),
            "death_time_from_os" to (exitInfo != null).toString(),
            "battery_optimization" to batteryOptimizationState,
            "notifications_enabled" to notificationsEnabled,
            "notification_importance" to importanceStr,
            "recovered_by" to recoveredBy.name,
        )

        val deadForSinceStr = if (exitInfo != null) {
            "down for ${deadForMillis}ms"
        } else {
            "down for at most ${deadForMillis}ms"
        }

        logger.log("Service died unexpectedly after ${ranForMillis}ms, $deadForSinceStr, " +
                "$reasonStr, recovered by ${recoveredBy.name} (#$deathCount)")

        // The log line above is written regardless, but the event is sent only when this flag is
        // enabled.
        if (featureFlags.isEnabled("serviceDeathReporting")) {
            logger.reportEvent("Service died unexpectedly", fields)
        }
    }
}

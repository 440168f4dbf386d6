/*
 * Wraps another EventLogger and forwards every event to it, but throttles the volume-related
 * events so that repeats of the same event for the same key within 60 seconds are dropped. Each
 * throttled event has its own map from a string key to the time of its most recent call. The time
 * comes from the injected time provider. A throttled call reads its key's last time, forwards only
 * if that time is old enough, then records the current time. Non-volume events pass straight
 * through with no state.
 */
package com.priravio.volumelimiter.analytics

import com.priravio.volumelimiter.model.BatterySaverLevel
import com.priravio.volumelimiter.model.SpeakerName
import com.priravio.volumelimiter.model.StreamType
import com.priravio.volumelimiter.model.ThemeOverride
import com.priravio.volumelimiter.model.UpsellType
import com.priravio.volumelimiter.notification.action.content.ContentActionId
import com.priravio.volumelimiter.product.ProductId
import com.priravio.volumelimiter.util.ITimeProvider
import com.priravio.volumelimiter.util.getId
import java.util.concurrent.TimeUnit

/**
 * Throttles event logging to avoid log spamming.
 */
class EventLoggerWithSpamPrevention(private val passThruLogger: EventLogger, private val timeProvider: ITimeProvider) :
    EventLogger {
    /**
     * 60 seconds, or 60000 ms. It is the minimum gap since the previous call for the same key
     * before a call is forwarded again.
     */
    private val spamThresholdMs: Long = TimeUnit.SECONDS.toMillis(60)

    /**
     * The maps are separate, so the same key in two events is throttled independently; for
     * example, a raise right after a lower is still forwarded. A missing key reads as 0L, so the
     * first call for a key is forwarded unless the clock reads under 60000 ms.
     */
    private val lastVolumeLowered: MutableMap<String, Long> = mutableMapOf()
    private val lastVolumeRaised: MutableMap<String, Long> = mutableMapOf()
    private val lastVolumeWorkaround: MutableMap<String, Long> = mutableMapOf()
    private val lastVolumeStepIssueDetected: MutableMap<String, Long> = mutableMapOf()
    private val lastVolumeChangeFailed: MutableMap<String, Long> = mutableMapOf()
    private val lastVolumeLimitToggled: MutableMap<String, Long> = mutableMapOf()
    private val lastVolumeLimitSet: MutableMap<String, Long> = mutableMapOf()
    private val lastVolumeMaxDecremented: MutableMap<String, Long> = mutableMapOf()
    private val lastVolumeMaxIncremented: MutableMap<String, Long> = mutableMapOf()

    /**
     * This and every other non-volume override forward their arguments unchanged, with no
     * throttling or recorded time.
     */
    override fun batteryOptimizationWarningClicked() {
        passThruLogger.batteryOptimizationWarningClicked()
    }

    override fun batteryOptimizationWarningSettingsShown() {
        passThruLogger.batteryOptimizationWarningSettingsShown()
    }

    override fun batteryOptimizationWarningSuccess() {
        passThruLogger.batteryOptimizationWarningSuccess()
    }

    override fun batterySaverLevelChanged(level: BatterySaverLevel) {
        passThruLogger.batterySaverLevelChanged(level)
    }

    /**
     * The time provider is the only clock used, so the stored timestamps and the isSpammy
     * comparison always agree on the time base.
     */
    private fun currentTime(): Long = timeProvider.currentTimeMillis()

    override fun feedbackRequestClicked() {
        passThruLogger.feedbackRequestClicked()
    }

    override fun feedbackRequestProvided(versionCode: Int, positive: Boolean) {
        passThruLogger.feedbackRequestProvided(versionCode, positive)
    }

    /**
     * The comparison is strict. With a last time of 1000 and now at 61000, the gap of 60000 is not
     * below the threshold, so the call is forwarded; at 60999 it is dropped. A clock that moves
     * backwards gives a negative gap, which also counts as spammy.
     */
    private fun isSpammy(lastTime: Long): Boolean {
        return currentTime() - lastTime < spamThresholdMs
    }

    override fun negativeFeedbackFollowUpClicked() {
        passThruLogger.negativeFeedbackFollowUpClicked()
    }

    override fun notificationClickActionChanged(action: ContentActionId) {
        passThruLogger.notificationClickActionChanged(action)
    }

    override fun notificationPermissionWarningClicked() {
        passThruLogger.notificationPermissionWarningClicked()
    }

    override fun notificationPermissionWarningSettingsShown() {
        passThruLogger.notificationPermissionWarningSettingsShown()
    }

    override fun notificationPermissionWarningSuccess() {
        passThruLogger.notificationPermissionWarningSuccess()
    }

    override fun permissionDecided(granted: Boolean) {
        passThruLogger.permissionDecided(granted)
    }

    override fun permissionRequested() {
        passThruLogger.permissionRequested()
    }

    override fun pinToggled(pinned: Boolean) {
        passThruLogger.pinToggled(pinned)
    }

    override fun proFeatureClicked(productId: ProductId) {
        passThruLogger.proFeatureClicked(productId)
    }

    override fun proFeatureGranted(productId: ProductId) {
        passThruLogger.proFeatureGranted(productId)
    }

    override fun proFeatureRevoked(productId: ProductId) {
        passThruLogger.proFeatureRevoked(productId)
    }

    override fun rebootHandled() {
        passThruLogger.rebootHandled()
    }

    override fun rebootLimitingChecked(limiting: Boolean) {
        passThruLogger.rebootLimitingChecked(limiting)
    }

    override fun rebootReceived() {
        passThruLogger.rebootReceived()
    }

    override fun reviewRequestClicked() {
        passThruLogger.reviewRequestClicked()
    }

    override fun reviewRequestProvided(count: Int) {
        passThruLogger.reviewRequestProvided(count)
    }

    override fun serviceAlreadyRunning() {
        passThruLogger.serviceAlreadyRunning()
    }

    override fun serviceToggled(enabled: Boolean) {
        passThruLogger.serviceToggled(enabled)
    }

    override fun serviceToggledSuccess(enabled: Boolean) {
        passThruLogger.serviceToggledSuccess(enabled)
    }

    override fun serviceToggledWithNoPermission(requestCode: Int) {
        passThruLogger.serviceToggledWithNoPermission(requestCode)
    }

    override fun settingUsedMax(speakerName: SpeakerName, streamType: StreamType, volume: Int) {
        passThruLogger.settingUsedMax(speakerName, streamType, volume)
    }

    override fun settingUsedMin(speakerName: SpeakerName, streamType: StreamType, volume: Int) {
        passThruLogger.settingUsedMin(speakerName, streamType, volume)
    }

    override fun speakerChanged(speakerName: SpeakerName) {
        passThruLogger.speakerChanged(speakerName)
    }

    override fun themeOverrideChanged(theme: ThemeOverride) {
        passThruLogger.themeOverrideChanged(theme)
    }

    override fun upsellShown(upsellType: UpsellType) {
        passThruLogger.upsellShown(upsellType)
    }

    override fun volumeChangeFailed(
        speakerName: SpeakerName,
        streamType: StreamType,
        volume: Int,
        targetVolume: Int,
        reason: String
    ) {
        // The reason is appended to the speaker and stream id, so different reasons throttle
        // separately. The volume and targetVolume values are not in the key, so a second failure
        // with the same reason but other volumes inside the window is dropped.
        val id = getId(speakerName, streamType) + reason
        val lastTime = lastVolumeChangeFailed[id] ?: 0L
        if (!isSpammy(lastTime)) {
            passThruLogger.volumeChangeFailed(speakerName, streamType, volume, targetVolume, reason)
        }
        // The time is stored even when the call was dropped, so the window slides. Example: a call
        // at 0 s is forwarded, a call at 30 s is dropped and stored, and a call at 80 s is only 50
        // s after 30 s, so it is dropped too, though 80 s have passed since the last forwarded
        // call.
        lastVolumeChangeFailed[id] = currentTime()
    }

    override fun volumeLimitMaxDecremented(speakerName: SpeakerName, streamType: StreamType) {
        // The key is the speaker and stream id alone, so every decrement for that pair shares one
        // window; the limit and increment events below use the same scheme.
        val id = getId(speakerName, streamType)
        val lastTime = lastVolumeMaxDecremented[id] ?: 0L
        if (!isSpammy(lastTime)) {
            passThruLogger.volumeLimitMaxDecremented(speakerName, streamType)
        }
        lastVolumeMaxDecremented[id] = currentTime()
    }

    override fun volumeLimitMaxIncremented(speakerName: SpeakerName, streamType: StreamType) {
        val id = getId(speakerName, streamType)
        val lastTime = lastVolumeMaxIncremented[id] ?: 0L
        if (!isSpammy(lastTime)) {
            passThruLogger.volumeLimitMaxIncremented(speakerName, streamType)
        }
        lastVolumeMaxIncremented[id] = currentTime()
    }

    override fun volumeLimitSet(speakerName: SpeakerName, streamType: StreamType) {
        val id = getId(speakerName, streamType)
        val lastTime = lastVolumeLimitSet[id] ?: 0L
        if (!isSpammy(lastTime)) {
            passThruLogger.volumeLimitSet(speakerName, streamType)
        }
        lastVolumeLimitSet[id] = currentTime()
    }

    override fun volumeLimitToggled(speakerName: SpeakerName, streamType: StreamType, enabled: Boolean) {
        // The enabled flag is part of the key, so turning a limit on and then off within a minute
        // forwards both. A second "on" within 60 s of the previous "on" call is dropped.
        val id = getId(speakerName, streamType) + enabled
        val lastTime = lastVolumeLimitToggled[id] ?: 0L
        if (!isSpammy(lastTime)) {
            passThruLogger.volumeLimitToggled(speakerName, streamType, enabled)
        }
        lastVolumeLimitToggled[id] = currentTime()
    }

    override fun volumeLowered(speakerName: SpeakerName, streamType: StreamType) {
        // Lowered and raised events use separate maps, so alternating lowering and raising for one
        // speaker and stream forwards one of each per window.
        val id = getId(speakerName, streamType)
        val lastTime = lastVolumeLowered[id] ?: 0L
        if (!isSpammy(lastTime)) {
            passThruLogger.volumeLowered(speakerName, streamType)
        }
        lastVolumeLowered[id] = currentTime()
    }

    override fun volumeRaised(speakerName: SpeakerName, streamType: StreamType) {
        val id = getId(speakerName, streamType)
        val lastTime = lastVolumeRaised[id] ?: 0L
        if (!isSpammy(lastTime)) {
            passThruLogger.volumeRaised(speakerName, streamType)
        }
        lastVolumeRaised[id] = currentTime()
    }

    override fun volumeStepIssueDetected(streamType: StreamType, step: Int) {
        // The key holds only the stream and the step value, with no speaker. The same step issue
        // on one stream is reported at most once per window across all speakers.
        val id = "$streamType-$step"
        val lastTime = lastVolumeStepIssueDetected[id] ?: 0L
        if (!isSpammy(lastTime)) {
            passThruLogger.volumeStepIssueDetected(streamType, step)
        }
        lastVolumeStepIssueDetected[id] = currentTime()
    }

    override fun volumeWorkaroundWasUsed(streamType: StreamType, succeeded: Boolean) {
        // The key is built from stream and success only. Every speaker using the workaround on a
        // stream shares one window.
        val id = "$streamType-$succeeded"
        val lastTime = lastVolumeWorkaround[id] ?: 0L
        if (!isSpammy(lastTime)) {
            passThruLogger.volumeWorkaroundWasUsed(streamType, succeeded)
        }
        lastVolumeWorkaround[id] = currentTime()
    }
}

/*
 * Turns each EventLogger callback into exactly one FirebaseAnalytics.logEvent call, with a custom
 * event name or Firebase's SELECT_CONTENT event. Callbacks that carry data fill a Bundle from
 * bundleProvider and mostly pack their values into ITEM_ID as one hyphen-joined string, with VALUE
 * or CONTENT_TYPE as extra fields. Callbacks without data pass null, so those events carry no
 * parameters. The two contentId helpers build the speaker/stream prefix that most volume events
 * share. Device info is read once when the logger is built and reused for every event that
 * includes it.
 */
package com.priravio.volumelimiter.analytics

import android.os.Bundle
import com.priravio.volumelimiter.domain.GetDeviceInfoUseCase
import com.priravio.volumelimiter.model.BatterySaverLevel
import com.priravio.volumelimiter.model.SpeakerName
import com.priravio.volumelimiter.model.StreamType
import com.priravio.volumelimiter.model.ThemeOverride
import com.priravio.volumelimiter.model.UpsellType
import com.priravio.volumelimiter.notification.action.content.ContentActionId
import com.priravio.volumelimiter.product.ProductId
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Only the result of getDeviceInfo is kept; the use case itself is not stored as a field.
 */
class FirebaseEventLogger(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val bundleProvider: BundleProvider,
    getDeviceInfo: GetDeviceInfoUseCase
) : EventLogger {

    /**
     * Invoked once at construction, so every later event reports this same string even if the use
     * case would now return something else.
     */
    private val deviceInfo = getDeviceInfo()

    /**
     * Each payload event goes through this helper and then mutates the Bundle with apply; whether
     * that Bundle is new on each call depends on BundleProvider.
     */
    private fun bundle(): Bundle {
        return bundleProvider.getBundle()
    }

    /**
     * Joins the speaker id and the stream enum name, e.g. id "spk" with MUSIC gives "spk-MUSIC".
     */
    private fun contentId(name: SpeakerName, type: StreamType): String {
        return "${name.id}-${type.name}"
    }

    /**
     * Used when no speaker is known: "?" takes the speaker slot, so MUSIC gives "?-MUSIC" and the
     * prefix still has two parts.
     */
    private fun contentId(type: StreamType): String {
        return "?-${type.name}"
    }

    override fun serviceAlreadyRunning() {
        firebaseAnalytics.logEvent("LIMITING_ALREADY_RUNNING", bundle())
    }

    /**
     * Logs the toggle request; serviceToggledSuccess logs the outcome separately, each with
     * ITEM_ID "true" or "false".
     */
    override fun serviceToggled(enabled: Boolean) {
        firebaseAnalytics.logEvent("LIMITING_PRESSED", bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, "$enabled")
        })
    }

    override fun serviceToggledSuccess(enabled: Boolean) {
        firebaseAnalytics.logEvent("LIMITING_SUCCESS", bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, "$enabled")
        })
    }

    override fun serviceToggledWithNoPermission(count: Int) {
        // The count is sent as text, e.g. 3 becomes "3".
        firebaseAnalytics.logEvent("LIMITING_WITHOUT_PERMISSION", bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, "$count")
        })
    }

    override fun upsellShown(upsellType: UpsellType) {
        // Uses Firebase's recommended "generate_lead" event name rather than a custom one, with
        // the upsell enum name as ITEM_ID.
        firebaseAnalytics.logEvent("generate_lead", bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, upsellType.name)
        })
    }

    override fun proFeatureClicked(productId: ProductId) {
        firebaseAnalytics.logEvent("PRO_FEATURE_CLICKED", bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, productId.productId)
        })
    }

    override fun proFeatureGranted(productId: ProductId) {
        firebaseAnalytics.logEvent("PRO_FEATURE_GRANTED", bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, productId.productId)
        })
    }

    override fun proFeatureRevoked(productId: ProductId) {
        firebaseAnalytics.logEvent("PRO_FEATURE_REVOKED", bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, productId.productId)
        })
    }

    override fun reviewRequestClicked() {
        // A null Bundle logs the event with no parameters.
        firebaseAnalytics.logEvent("REVIEW_REQUESTED", null)
    }

    override fun reviewRequestProvided(rating: Int) {
        // The rating is sent as text, so 4 becomes "4".
        firebaseAnalytics.logEvent("REVIEW_PROVIDED", bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, "$rating")
        })
    }

    override fun feedbackRequestClicked() {
        firebaseAnalytics.logEvent("FEEDBACK_REQUESTED", null)
    }

    override fun feedbackRequestProvided(versionCode: Int, helpful: Boolean) {
        firebaseAnalytics.logEvent("FEEDBACK_PROVIDED", bundle().apply {
            // Version code and helpful flag share ITEM_ID, e.g. version 471 not helpful gives "471-false";
            // device info goes in VALUE.
            putString(FirebaseAnalytics.Param.ITEM_ID, "$versionCode-$helpful")
            putString(FirebaseAnalytics.Param.VALUE, deviceInfo)
        })
    }

    override fun permissionDecided(granted: Boolean) {
        firebaseAnalytics.logEvent("PERMISSION_DECIDED", bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, "$granted")
        })
    }

    override fun permissionRequested() {
        firebaseAnalytics.logEvent("PERMISSION_REQUESTED", null)
    }

    override fun pinToggled(pinned: Boolean) {
        firebaseAnalytics.logEvent("PIN_CHANGE", bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, "$pinned")
        })
    }

    override fun notificationClickActionChanged(action: ContentActionId) {
        firebaseAnalytics.logEvent("NOTIFICATION_CLICK_ACTION_CHANGED", bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, action.name)
        })
    }

    override fun rebootReceived() {
        firebaseAnalytics.logEvent("REBOOT_RECEIVED", null)
    }

    override fun rebootHandled() {
        firebaseAnalytics.logEvent("REBOOT_HANDLED", null)
    }

    override fun rebootLimitingChecked(checked: Boolean) {
        firebaseAnalytics.logEvent("REBOOT_LIMITING_CHECKED", bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, "$checked")
        })
    }

    override fun notificationPermissionWarningSettingsShown() {
        firebaseAnalytics.logEvent("PERMISSION_WARNING_SETTINGS", null)
    }

    override fun notificationPermissionWarningClicked() {
        firebaseAnalytics.logEvent("PERMISSION_WARNING_CLICKED", null)
    }

    override fun notificationPermissionWarningSuccess() {
        firebaseAnalytics.logEvent("PERMISSION_WARNING_SUCCESS", null)
    }

    override fun batteryOptimizationWarningSettingsShown() {
        firebaseAnalytics.logEvent("BATTERY_WARNING_SETTINGS", null)
    }

    override fun batteryOptimizationWarningClicked() {
        firebaseAnalytics.logEvent("BATTERY_WARNING_CLICKED", null)
    }

    override fun batteryOptimizationWarningSuccess() {
        firebaseAnalytics.logEvent("BATTERY_WARNING_SUCCESS", null)
    }

    override fun negativeFeedbackFollowUpClicked() {
        firebaseAnalytics.logEvent("NEGATIVE_FEEDBACK_FOLLOWUP_CLICKED", null)
    }

    override fun volumeChangeFailed(
        speakerName: SpeakerName,
        streamType: StreamType,
        volume: Int,
        volumeLimit: Int,
        reason: String
    ) {
        // ITEM_ID adds the reason after the id, e.g. "spk-MUSIC-<reason>", and VALUE pairs the
        // volume with the limit, so volume 12 against limit 10 gives "12-10".
        val id = contentId(speakerName, streamType)
        firebaseAnalytics.logEvent("VOLUME_CHANGE_FAILED", bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, "$id-$reason")
            putString(FirebaseAnalytics.Param.VALUE, "$volume-$volumeLimit")
        })
    }

    override fun volumeLowered(speakerName: SpeakerName, streamType: StreamType) {
        // volumeLowered and volumeRaised differ only in event name; both send the bare
        // speaker/stream id.
        val id = contentId(speakerName, streamType)
        firebaseAnalytics.logEvent("VOLUME_AUTO_LOWERED", bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, id)
        })
    }

    override fun volumeRaised(speakerName: SpeakerName, streamType: StreamType) {
        val id = contentId(speakerName, streamType)
        firebaseAnalytics.logEvent("VOLUME_AUTO_RAISED", bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, id)
        })
    }

    override fun volumeStepIssueDetected(streamType: StreamType, step: Int) {
        // Step comes first and device info last, e.g. step 3 on MUSIC gives "3-?-MUSIC-<device>";
        // volumeWorkaroundWasUsed puts the parts in a different order.
        val id = contentId(streamType)
        firebaseAnalytics.logEvent("VOLUME_STEP_ISSUE_DETECTED", bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, "$step-$id-$deviceInfo")
        })
    }

    override fun volumeWorkaroundWasUsed(streamType: StreamType, succeeded: Boolean) {
        val id = contentId(streamType)
        firebaseAnalytics.logEvent("VOLUME_WORKAROUND_USED", bundle().apply {
            // Device info leads here, then id, then the success flag, e.g. "<device>-?-MUSIC-true".
            putString(FirebaseAnalytics.Param.ITEM_ID, "$deviceInfo-$id-$succeeded")
        })
    }

    /**
     * volumeLimitSet, the two max adjusters, volumeLimitToggled and speakerChanged all share
     * SELECT_CONTENT, and CONTENT_TYPE tells them apart: LIMIT_CHANGE, ENABLE_CHANGE or
     * SPEAKER_CHANGE.
     */
    override fun volumeLimitSet(speakerName: SpeakerName, streamType: StreamType) {
        val id = contentId(speakerName, streamType)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "LIMIT_CHANGE")
            putString(FirebaseAnalytics.Param.ITEM_ID, id)
        })
    }

    override fun volumeLimitMaxIncremented(speakerName: SpeakerName, streamType: StreamType) {
        val id = contentId(speakerName, streamType)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "LIMIT_CHANGE")
            // Within LIMIT_CHANGE, the "-max-inc" suffix separates this from a plain set, e.g.
            // "spk-MUSIC-max-inc"; the decrement below uses "-max-dec".
            putString(FirebaseAnalytics.Param.ITEM_ID, "$id-max-inc")
        })
    }

    override fun volumeLimitMaxDecremented(speakerName: SpeakerName, streamType: StreamType) {
        val id = contentId(speakerName, streamType)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "LIMIT_CHANGE")
            putString(FirebaseAnalytics.Param.ITEM_ID, "$id-max-dec")
        })
    }

    override fun settingUsedMax(speakerName: SpeakerName, streamType: StreamType, volume: Int) {
        // settingUsedMax and settingUsedMin append the volume, e.g. volume 15 gives
        // "spk-MUSIC-15", and differ only in event name.
        val id = contentId(speakerName, streamType)
        firebaseAnalytics.logEvent("SETTING_USED_MAX", bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, "$id-$volume")
        })
    }

    override fun settingUsedMin(speakerName: SpeakerName, streamType: StreamType, volume: Int) {
        val id = contentId(speakerName, streamType)
        firebaseAnalytics.logEvent("SETTING_USED_MIN", bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, "$id-$volume")
        })
    }

    override fun volumeLimitToggled(
        speakerName: SpeakerName,
        streamType: StreamType,
        enabled: Boolean
    ) {
        val id = contentId(speakerName, streamType)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ENABLE_CHANGE")
            // The enabled flag becomes the suffix, e.g. "spk-MUSIC-false" when limiting is turned
            // off.
            putString(FirebaseAnalytics.Param.ITEM_ID, "$id-$enabled")
        })
    }

    override fun speakerChanged(speakerName: SpeakerName) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "SPEAKER_CHANGE")
            // Only the speaker id is sent, with no stream part, so contentId is not used here.
            putString(FirebaseAnalytics.Param.ITEM_ID, speakerName.id)
        })
    }

    override fun themeOverrideChanged(theme: ThemeOverride) {
        firebaseAnalytics.logEvent("THEME_OVERRIDE_CHANGE", bundle().apply {
            // themeOverrideChanged and batterySaverLevelChanged send the enum constant's name as
            // ITEM_ID.
            putString(FirebaseAnalytics.Param.ITEM_ID, theme.name)
        })
    }

    override fun batterySaverLevelChanged(level: BatterySaverLevel) {
        firebaseAnalytics.logEvent("BATTERY_SAVER_LEVEL_CHANGE", bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, level.name)
        })
    }
}

/*
 * Turns app events into an event name plus an optional parameter Bundle and passes both to the
 * FirebaseAnalytics instance's a method, one interface method per event. Most methods build an
 * item_id string, sometimes with content_type or value, in a fresh Bundle from createBundle;
 * events with no parameters pass null instead. The sessionId is computed once at construction and
 * reused by several events. logConsentUpdated also queues consent work on the analytics core, one
 * task per consent key, before logging each key.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FirebaseEventLogger implements VolumeController {
   public final FirebaseAnalytics analytics;
   public final PrefsStore prefs;
   public final String sessionId;

   /**
    * Each getClass call dereferences its argument, so a null argument throws NullPointerException
    * before any field is set.
    */
   public FirebaseEventLogger(FirebaseAnalytics analytics, PrefsStore prefs, VersionInfo versionInfo) {
      analytics.getClass();
      prefs.getClass();
      versionInfo.getClass();
      this.analytics = analytics;
      this.prefs = prefs;
      // Computed once here. FEEDBACK_PROVIDED puts it in value, and the volume step-issue and
      // workaround events embed it in item_id.
      this.sessionId = VersionInfo.describe(false);
   }

   /**
    * Joins the stream id and the enum constant's name with a dash, e.g. id "x" with a constant
    * named Y gives "x-Y". Several events extend this key with further dash-separated parts.
    */
   public static String buildItemKey(VolumeStream volumeStream, AudioStream audioStream) {
      return volumeStream.id + "-" + audioStream.name();
   }

   /**
    * The getClass call throws if prefs is null. Otherwise a new empty Bundle is returned on every
    * call, so no two events share parameters.
    */
   public Bundle createBundle() {
      this.prefs.getClass();
      return new Bundle();
   }

   /**
    * Parameterless events like this one pass null rather than an empty bundle, while others, e.g.
    * EASTER_EGG_FOUND, pass an empty bundle from createBundle.
    */
   @Override
   public void logAudioHardeningVotePromptShown() {
      this.analytics.a("AUDIO_HARDENING_VOTE_PROMPT_SHOWN", null);
   }

   @Override
   public void logAudioHardeningVoteClicked(String vote) {
      Bundle bundle = this.createBundle();
      bundle.putString("item_id", vote);
      this.analytics.a("AUDIO_HARDENING_VOTE_CLICKED", bundle);
   }

   @Override
   public void logEasterEggFound() {
      Bundle bundle = this.createBundle();
      this.analytics.a("EASTER_EGG_FOUND", bundle);
   }

   @Override
   public void logFeedbackProvided(int rating, Boolean positive) {
      Bundle bundle = this.createBundle();
      StringBuilder sb = new StringBuilder();
      // item_id is "rating-positive". Because positive is a Boolean, it goes through
      // StringBuilder's Object append, so rating 4 with null gives "4-null".
      bundle.putString("item_id", sb.append(rating).append("-").append(positive).toString());
      bundle.putString("value", this.sessionId);
      this.analytics.a("FEEDBACK_PROVIDED", bundle);
   }

   @Override
   public void logFeedbackRequested() {
      this.analytics.a("FEEDBACK_REQUESTED", null);
   }

   @Override
   public void logLimitingAlreadyRunning() {
      Bundle bundle = this.createBundle();
      this.analytics.a("LIMITING_ALREADY_RUNNING", bundle);
   }

   /**
    * Boolean flags go through String.valueOf, so item_id is "true" or "false". The same holds for
    * the other single-boolean events below.
    */
   @Override
   public void logLimitingPressed(boolean enabled) {
      Bundle bundle = this.createBundle();
      bundle.putString("item_id", String.valueOf(enabled));
      this.analytics.a("LIMITING_PRESSED", bundle);
   }

   @Override
   public void logNegativeFeedbackFollowupClicked() {
      this.analytics.a("NEGATIVE_FEEDBACK_FOLLOWUP_CLICKED", null);
   }

   @Override
   public void logPermissionDecided(boolean granted) {
      Bundle bundle = this.createBundle();
      bundle.putString("item_id", String.valueOf(granted));
      this.analytics.a("PERMISSION_DECIDED", bundle);
   }

   @Override
   public void logPermissionRequested() {
      this.analytics.a("PERMISSION_REQUESTED", null);
   }

   @Override
   public void logPermissionWarningClicked() {
      this.analytics.a("PERMISSION_WARNING_CLICKED", null);
   }

   @Override
   public void logPermissionWarningSettings() {
      this.analytics.a("PERMISSION_WARNING_SETTINGS", null);
   }

   @Override
   public void logPermissionWarningSuccess() {
      this.analytics.a("PERMISSION_WARNING_SUCCESS", null);
   }

   @Override
   public void logReviewProvided() {
      Bundle bundle = this.createBundle();
      // item_id is always the constant text "800", as in LIMITING_WITH_BATTERY_OPTIMIZATION and
      // LIMITING_WITHOUT_PERMISSION further down.
      bundle.putString("item_id", String.valueOf(800));
      this.analytics.a("REVIEW_PROVIDED", bundle);
   }

   @Override
   public void logReviewRequested() {
      this.analytics.a("REVIEW_REQUESTED", null);
   }

   @Override
   public void logSpikeDetected(float db) {
      Bundle bundle = this.createBundle();
      // The float goes through String.valueOf, so 85.5 becomes "85.5" and a whole 90 becomes
      // "90.0".
      bundle.putString("item_id", String.valueOf(db));
      this.analytics.a("SPIKE_DETECTED", bundle);
   }

   @Override
   public void logSpikeStepsChanged(int stepSize) {
      Bundle bundle = this.createBundle();
      bundle.putString("item_id", String.valueOf(stepSize));
      this.analytics.a("SPIKE_STEPS_CHANGED", bundle);
   }

   @Override
   public void logSpikeDetectionToggled(boolean enabled) {
      Bundle bundle = this.createBundle();
      bundle.putString("item_id", String.valueOf(enabled));
      this.analytics.a("SPIKE_DETECTION_TOGGLED", bundle);
   }

   @Override
   public void logSpikeDbThresholdChanged(float db) {
      Bundle bundle = this.createBundle();
      bundle.putString("item_id", String.valueOf(db));
      this.analytics.a("SPIKE_DB_THRESHOLD_CHANGED", bundle);
   }

   @Override
   public void logBatteryWarningClicked() {
      this.analytics.a("BATTERY_WARNING_CLICKED", null);
   }

   @Override
   public void logBatteryWarningSettings() {
      this.analytics.a("BATTERY_WARNING_SETTINGS", null);
   }

   @Override
   public void logBatteryWarningSuccess() {
      this.analytics.a("BATTERY_WARNING_SUCCESS", null);
   }

   @Override
   public void logHideVolumePanelGetApp() {
      Bundle bundle = this.createBundle();
      // item_id is a fixed string here, not derived from any argument.
      bundle.putString("item_id", "com.priravio.volumepanel");
      this.analytics.a("HIDE_VOLUME_PANEL_MOVED_GET_APP", bundle);
   }

   @Override
   public void logHideVolumePanelMovedClicked() {
      this.analytics.a("HIDE_VOLUME_PANEL_MOVED_CLICKED", null);
   }

   @Override
   public void logPinChange(boolean hasPin) {
      Bundle bundle = this.createBundle();
      bundle.putString("item_id", String.valueOf(hasPin));
      this.analytics.a("PIN_CHANGE", bundle);
   }

   @Override
   public void logIntendedUserSet(boolean intended) {
      Bundle bundle = this.createBundle();
      bundle.putString("item_id", String.valueOf(intended));
      this.analytics.a("INTENDED_USER_SET", bundle);
   }

   @Override
   public void logThemeOverrideChange(ThemeMode themeMode) {
      // Enum arguments are null-checked by getClass before name() is read. The next two
      // setting-change events repeat this pattern.
      themeMode.getClass();
      Bundle bundle = this.createBundle();
      bundle.putString("item_id", themeMode.name());
      this.analytics.a("THEME_OVERRIDE_CHANGE", bundle);
   }

   @Override
   public void logNotificationClickActionChanged(NotificationClickMode notificationClickMode) {
      notificationClickMode.getClass();
      Bundle bundle = this.createBundle();
      bundle.putString("item_id", notificationClickMode.name());
      this.analytics.a("NOTIFICATION_CLICK_ACTION_CHANGED", bundle);
   }

   @Override
   public void logBatterySaverLevelChange(BatterySaverMode batterySaverMode) {
      batterySaverMode.getClass();
      Bundle bundle = this.createBundle();
      bundle.putString("item_id", batterySaverMode.name());
      this.analytics.a("BATTERY_SAVER_LEVEL_CHANGE", bundle);
   }

   @Override
   public void logEnableChange(VolumeStream volumeStream, AudioStream audioStream, boolean enabled) {
      volumeStream.getClass();
      audioStream.getClass();
      String key = buildItemKey(volumeStream, audioStream);
      Bundle bundle = this.createBundle();
      // The stream-control events all log the same select_content name and differ only by
      // content_type. Here item_id is "key-enabled", e.g. "x-Y-true".
      bundle.putString("content_type", "ENABLE_CHANGE");
      StringBuilder sb = new StringBuilder();
      bundle.putString("item_id", sb.append(key).append("-").append(enabled).toString());
      this.analytics.a("select_content", bundle);
   }

   @Override
   public void logLimitChange(VolumeStream volumeStream, AudioStream audioStream) {
      volumeStream.getClass();
      audioStream.getClass();
      String key = buildItemKey(volumeStream, audioStream);
      Bundle bundle = this.createBundle();
      bundle.putString("content_type", "LIMIT_CHANGE");
      bundle.putString("item_id", key);
      this.analytics.a("select_content", bundle);
   }

   @Override
   public void logMaxDecrease(VolumeStream volumeStream, AudioStream audioStream) {
      volumeStream.getClass();
      audioStream.getClass();
      String key = buildItemKey(volumeStream, audioStream);
      Bundle bundle = this.createBundle();
      bundle.putString("content_type", "LIMIT_CHANGE");
      // Shares the LIMIT_CHANGE content type with logLimitChange and is told apart only by the
      // "-max-dec" suffix, e.g. "x-Y-max-dec". logMaxIncrease uses "-max-inc".
      bundle.putString("item_id", key + "-max-dec");
      this.analytics.a("select_content", bundle);
   }

   @Override
   public void logMaxIncrease(VolumeStream volumeStream, AudioStream audioStream) {
      volumeStream.getClass();
      audioStream.getClass();
      String key = buildItemKey(volumeStream, audioStream);
      Bundle bundle = this.createBundle();
      bundle.putString("content_type", "LIMIT_CHANGE");
      bundle.putString("item_id", key + "-max-inc");
      this.analytics.a("select_content", bundle);
   }

   @Override
   public void logSpeakerChange(VolumeStream volumeStream) {
      volumeStream.getClass();
      Bundle bundle = this.createBundle();
      // Only the stream id is sent, with no audio stream part appended.
      bundle.putString("content_type", "SPEAKER_CHANGE");
      bundle.putString("item_id", volumeStream.id);
      this.analytics.a("select_content", bundle);
   }

   @Override
   public void logLeadGenerated(LeadType leadType) {
      Bundle bundle = this.createBundle();
      // leadType gets no getClass check, so a null value throws only when name() is read.
      bundle.putString("item_id", leadType.name());
      this.analytics.a("generate_lead", bundle);
   }

   @Override
   public void logConsentUpdated(ConsentType consentType, boolean consented) {
      List keys;
      // Ordinal 0 selects the two analytics keys and ordinal 1 the three ad keys. Any other
      // ordinal calls noWhenBranchMatched and returns without applying or logging anything.
      switch (consentType.ordinal()) {
         case 0:
            keys =
                  KeyMapper.listOf(new ConsentKey[]{ConsentKey.ANALYTICS_COLLECTION, ConsentKey.ANALYTICS_STORAGE});
            break;
         case 1:
            keys =
                  KeyMapper.listOf(new ConsentKey[]{ConsentKey.AD_STORAGE, ConsentKey.AD_USER_DATA, ConsentKey.AD_PERSONALIZATION});
            break;
         default:
            KotlinErrors.noWhenBranchMatched();
            return;
      }

      // Keys are handled in list order. For example, ordinal 1 with consent given logs
      // AD_STORAGE-true, AD_USER_DATA-true and AD_PERSONALIZATION-true, each right after its own
      // consent task is enqueued.
      Iterator iterator = keys.iterator();

      // The outer loop body runs once: the inner loop drains the iterator, and the return follows
      // it.
      while (true) {
         while (iterator.hasNext()) {
            ConsentKey type = (ConsentKey) iterator.next();
            FirebaseAnalytics firebase = this.analytics;
            // collection itself is toggled directly; every other key becomes a consent setting
            if (type == ConsentKey.ANALYTICS_COLLECTION) {
               // The AnalyticsCore read here is null-checked by getClass. The ConsentSetter it
               // receives carries only the boolean, with no bundle.
               AnalyticsCore core = firebase.a;
               core.getClass();
               core.enqueue(new ConsentSetter(core, consented));
            } else {
               ConsentStorageType storageType;
               mapping:
               {
                  // Key ordinals 0 and 1 both map to ANALYTICS_STORAGE. An unknown ordinal returns
                  // after noWhenBranchMatched, which skips this key's CONSENT_UPDATED event and
                  // any keys still left.
                  switch (type.ordinal()) {
                     case 0:
                     case 1:
                        storageType = ConsentStorageType.ANALYTICS_STORAGE;
                        break mapping;
                     case 2:
                        storageType = ConsentStorageType.AD_STORAGE;
                        break mapping;
                     case 3:
                        storageType = ConsentStorageType.AD_USER_DATA;
                        break mapping;
                     case 4:
                        storageType = ConsentStorageType.AD_PERSONALIZATION;
                        break mapping;
                     default:
                        KotlinErrors.noWhenBranchMatched();
                        return;
                  }
               }

               // consented picks GRANTED, otherwise DENIED. The map holds exactly one entry, so of
               // the four lookups below only the one matching storageType writes to the bundle.
               Map<ConsentStorageType, ng1> map = Collections.singletonMap(storageType, consented ? ng1.GRANTED :
                     ng1.DENIED);
               map.getClass();
               firebase.getClass();
               // This consent bundle is built directly with new Bundle() and is separate from the
               // event bundle created after the task is enqueued.
               Bundle bundle = new Bundle();
               ng1 status = (ng1) map.get(ConsentStorageType.AD_STORAGE);
               if (status != null) {
                  // Ordinal 0 writes "granted" and ordinal 1 writes "denied"; any other ordinal
                  // leaves the key out. The three blocks below follow the same rule.
                  switch (status.ordinal()) {
                     case 0:
                        bundle.putString("ad_storage", "granted");
                        break;
                     case 1:
                        bundle.putString("ad_storage", "denied");
                  }
               }

               status = (ng1) map.get(ConsentStorageType.ANALYTICS_STORAGE);
               if (status != null) {
                  switch (status.ordinal()) {
                     case 0:
                        bundle.putString("analytics_storage", "granted");
                        break;
                     case 1:
                        bundle.putString("analytics_storage", "denied");
                  }
               }

               status = (ng1) map.get(ConsentStorageType.AD_USER_DATA);
               if (status != null) {
                  switch (status.ordinal()) {
                     case 0:
                        bundle.putString("ad_user_data", "granted");
                        break;
                     case 1:
                        bundle.putString("ad_user_data", "denied");
                  }
               }

               status = (ng1) map.get(ConsentStorageType.AD_PERSONALIZATION);
               if (status != null) {
                  switch (status.ordinal()) {
                     case 0:
                        bundle.putString("ad_personalization", "granted");
                        break;
                     case 1:
                        bundle.putString("ad_personalization", "denied");
                  }
               }

               AnalyticsCore core = firebase.a;
               core.getClass();
               // Enqueued only after the bundle is filled with its single key, e.g. AD_USER_DATA
               // with consented false gives ad_user_data=denied.
               core.enqueue(new ConsentBundleTask(core, bundle, (byte) 1));
            }

            // Logged for every key, ANALYTICS_COLLECTION included, after that key's consent task
            // is enqueued. item_id is "KEY-consented", e.g. "AD_STORAGE-false".
            Bundle bundle = this.createBundle();
            StringBuilder sb = new StringBuilder();
            bundle.putString("item_id", sb.append(type.name()).append("-").append(consented).toString());
            this.analytics.a("CONSENT_UPDATED", bundle);
         }

         return;
      }
   }

   @Override
   public void logProFeatureClicked(ProductId productId, String itemId) {
      productId.getClass();
      String id = productId.id;
      String key = id;
      // A null itemId leaves just the product id. Otherwise, e.g., id "p" with itemId "q" gives
      // "p-q".
      if (itemId != null) {
         key = id + "-" + itemId;
      }

      Bundle bundle = this.createBundle();
      bundle.putString("item_id", key);
      this.analytics.a("PRO_FEATURE_CLICKED", bundle);
   }

   @Override
   public void logProFeatureFreeUpgradeCelebration() {
      Bundle bundle = this.createBundle();
      this.analytics.a("PRO_FEATURE_FREE_UPGRADE_CELEBRATION", bundle);
   }

   @Override
   public void logProFeatureGranted(ProductId productId) {
      productId.getClass();
      Bundle bundle = this.createBundle();
      bundle.putString("item_id", productId.id);
      this.analytics.a("PRO_FEATURE_GRANTED", bundle);
   }

   @Override
   public void logProFeatureRevoked(ProductId productId) {
      productId.getClass();
      Bundle bundle = this.createBundle();
      bundle.putString("item_id", productId.id);
      this.analytics.a("PRO_FEATURE_REVOKED", bundle);
   }

   @Override
   public void logProTrialAdResult(AdResult adResult) {
      Bundle bundle = this.createBundle();
      // adResult gets no null check, so null throws when name() is read.
      bundle.putString("item_id", adResult.name());
      this.analytics.a("PRO_TRIAL_AD_RESULT", bundle);
   }

   @Override
   public void logTrialAdRequested() {
      this.analytics.a("PRO_TRIAL_AD_REQUESTED", null);
   }

   @Override
   public void logTrialBannerDismissed(boolean userInitiated) {
      Bundle bundle = this.createBundle();
      bundle.putString("item_id", String.valueOf(userInitiated));
      this.analytics.a("PRO_TRIAL_BANNER_DISMISSED", bundle);
   }

   @Override
   public void logTrialBannerLearnMoreClicked() {
      this.analytics.a("PRO_TRIAL_BANNER_LEARN_MORE_CLICKED", null);
   }

   @Override
   public void logTrialBannerUpsellClicked() {
      this.analytics.a("PRO_TRIAL_BANNER_UPSELL_CLICKED", null);
   }

   @Override
   public void logTrialEnded() {
      this.analytics.a("PRO_TRIAL_ENDED", null);
   }

   @Override
   public void logTrialStarted(Availability availability) {
      availability.getClass();
      Bundle bundle = this.createBundle();
      // Sends the availability's id field rather than an enum name.
      bundle.putString("item_id", availability.id);
      this.analytics.a("PRO_TRIAL_STARTED", bundle);
   }

   @Override
   public void logRebootHandled() {
      this.analytics.a("REBOOT_HANDLED", null);
   }

   @Override
   public void logRebootLimitingChecked(boolean limiting) {
      Bundle bundle = this.createBundle();
      bundle.putString("item_id", String.valueOf(limiting));
      this.analytics.a("REBOOT_LIMITING_CHECKED", bundle);
   }

   @Override
   public void logRebootReceived() {
      this.analytics.a("REBOOT_RECEIVED", null);
   }

   @Override
   public void logSettingUsedMax(VolumeStream volumeStream, AudioStream audioStream, int selected) {
      volumeStream.getClass();
      // Only volumeStream is checked, so a null audioStream throws inside buildItemKey when its
      // name() is read. item_id appends the selected value, e.g. "x-Y-3".
      String key = buildItemKey(volumeStream, audioStream);
      Bundle bundle = this.createBundle();
      StringBuilder sb = new StringBuilder();
      bundle.putString("item_id", sb.append(key).append("-").append(selected).toString());
      this.analytics.a("SETTING_USED_MAX", bundle);
   }

   @Override
   public void logSettingUsedMin(VolumeStream volumeStream, AudioStream audioStream, int selected) {
      volumeStream.getClass();
      // Same key shape as SETTING_USED_MAX; only the event name differs.
      String key = buildItemKey(volumeStream, audioStream);
      Bundle bundle = this.createBundle();
      StringBuilder sb = new StringBuilder();
      bundle.putString("item_id", sb.append(key).append("-").append(selected).toString());
      this.analytics.a("SETTING_USED_MIN", bundle);
   }

   @Override
   public void logVolumeAutoLowered(VolumeStream volumeStream, AudioStream audioStream) {
      volumeStream.getClass();
      String key = buildItemKey(volumeStream, audioStream);
      Bundle bundle = this.createBundle();
      // item_id is the bare stream key with nothing appended. VOLUME_AUTO_RAISED below is built
      // the same way.
      bundle.putString("item_id", key);
      this.analytics.a("VOLUME_AUTO_LOWERED", bundle);
   }

   @Override
   public void logVolumeAutoRaised(VolumeStream volumeStream, AudioStream audioStream) {
      volumeStream.getClass();
      String key = buildItemKey(volumeStream, audioStream);
      Bundle bundle = this.createBundle();
      bundle.putString("item_id", key);
      this.analytics.a("VOLUME_AUTO_RAISED", bundle);
   }

   @Override
   public void logVolumeChangeFailed(VolumeStream volumeStream, AudioStream audioStream,
         int currentValue, int newValue, String failureType) {
      volumeStream.getClass();
      String key = buildItemKey(volumeStream, audioStream);
      Bundle bundle = this.createBundle();
      StringBuilder sb = new StringBuilder();
      bundle.putString("item_id", sb.append(key).append("-").append(failureType).toString());
      // A new builder is used because the first one already holds the item_id text.
      sb = new StringBuilder();
      // value records the attempted change, e.g. currentValue 5 and newValue 3 give "5-3".
      bundle.putString("value", sb.append(currentValue).append("-").append(newValue).toString());
      this.analytics.a("VOLUME_CHANGE_FAILED", bundle);
   }

   @Override
   public void logVolumeStepIssueDetected(AudioStream audioStream, int millibels) {
      audioStream.getClass();
      StringBuilder sb = new StringBuilder();
      Bundle bundle = this.createBundle();
      // item_id is millibels, then "?-" and the stream name, then the session id, e.g. -300 for
      // stream Y gives "-300-?-Y-" followed by the session id. The "?-NAME" part has
      // buildItemKey's shape with "?" where the id goes.
      StringBuilder sbKey = new StringBuilder();
      bundle.putString("item_id", sbKey.append(millibels).append("-").append(sb.append("?-")
            .append(audioStream.name()).toString()).append("-").append(this.sessionId).toString());
      this.analytics.a("VOLUME_STEP_ISSUE_DETECTED", bundle);
   }

   @Override
   public void logVolumeWorkaroundUsed(AudioStream audioStream, boolean success) {
      audioStream.getClass();
      String streamKey = "?-" + audioStream.name();
      Bundle bundle = this.createBundle();
      StringBuilder sb = new StringBuilder();
      // Uses the same "?-NAME" part as the step-issue event, but the session id comes first and
      // success last: the session id, then "-?-Y-", then "true".
      bundle.putString("item_id", sb.append(this.sessionId).append("-").append(streamKey).append("-").append(success).toString());
      this.analytics.a("VOLUME_WORKAROUND_USED", bundle);
   }

   @Override
   public void logLimitingSuccess(boolean fixable) {
      Bundle bundle = this.createBundle();
      bundle.putString("item_id", String.valueOf(fixable));
      this.analytics.a("LIMITING_SUCCESS", bundle);
   }

   @Override
   public void logLimitingWithBatteryOptimization() {
      Bundle bundle = this.createBundle();
      bundle.putString("item_id", String.valueOf(800));
      this.analytics.a("LIMITING_WITH_BATTERY_OPTIMIZATION", bundle);
   }

   @Override
   public void logLimitingWithoutPermission() {
      Bundle bundle = this.createBundle();
      bundle.putString("item_id", String.valueOf(800));
      this.analytics.a("LIMITING_WITHOUT_PERMISSION", bundle);
   }

   @Override
   public void logTileAdded() {
      // Tile and widget events send an empty bundle rather than null. The clicked events are the
      // exception: they add availability as "true" or "false".
      Bundle bundle = this.createBundle();
      this.analytics.a("TILE_ADDED", bundle);
   }

   @Override
   public void logTileClicked(boolean available) {
      Bundle bundle = this.createBundle();
      bundle.putString("item_id", String.valueOf(available));
      this.analytics.a("TILE_CLICKED", bundle);
   }

   @Override
   public void logTileClickedWhenUnavailable() {
      Bundle bundle = this.createBundle();
      this.analytics.a("TILE_CLICKED_WHEN_UNAVAILABLE", bundle);
   }

   @Override
   public void logTileClickedWhenUnpurchased() {
      Bundle bundle = this.createBundle();
      this.analytics.a("TILE_CLICKED_WHEN_UNPURCHASED", bundle);
   }

   @Override
   public void logTileRemoved() {
      Bundle bundle = this.createBundle();
      this.analytics.a("TILE_REMOVED", bundle);
   }

   @Override
   public void logTileServiceStartFailed() {
      Bundle bundle = this.createBundle();
      this.analytics.a("TILE_SERVICE_START_FAILED", bundle);
   }

   @Override
   public void logTileServiceStarted() {
      Bundle bundle = this.createBundle();
      this.analytics.a("TILE_SERVICE_STARTED", bundle);
   }

   @Override
   public void logTileServiceStopped() {
      Bundle bundle = this.createBundle();
      this.analytics.a("TILE_SERVICE_STOPPED", bundle);
   }

   @Override
   public void logWidgetAdded() {
      Bundle bundle = this.createBundle();
      this.analytics.a("WIDGET_ADDED", bundle);
   }

   @Override
   public void logWidgetClicked(boolean available) {
      Bundle bundle = this.createBundle();
      bundle.putString("item_id", String.valueOf(available));
      this.analytics.a("WIDGET_CLICKED", bundle);
   }

   @Override
   public void logWidgetClickedWhenUnavailable() {
      Bundle bundle = this.createBundle();
      this.analytics.a("WIDGET_CLICKED_WHEN_UNAVAILABLE", bundle);
   }

   @Override
   public void logWidgetClickedWhenUnpurchased() {
      Bundle bundle = this.createBundle();
      this.analytics.a("WIDGET_CLICKED_WHEN_UNPURCHASED", bundle);
   }

   @Override
   public void logWidgetRemoved() {
      Bundle bundle = this.createBundle();
      this.analytics.a("WIDGET_REMOVED", bundle);
   }

   @Override
   public void logWidgetServiceStartFailed() {
      Bundle bundle = this.createBundle();
      this.analytics.a("WIDGET_SERVICE_START_FAILED", bundle);
   }

   @Override
   public void logWidgetServiceStarted() {
      Bundle bundle = this.createBundle();
      this.analytics.a("WIDGET_SERVICE_STARTED", bundle);
   }

   @Override
   public void logWidgetServiceStopped() {
      Bundle bundle = this.createBundle();
      this.analytics.a("WIDGET_SERVICE_STOPPED", bundle);
   }

   @Override
   public void logWidgetTileGrandfathered() {
      Bundle bundle = this.createBundle();
      this.analytics.a("WIDGET_TILE_GRANDFATHERED", bundle);
   }
}

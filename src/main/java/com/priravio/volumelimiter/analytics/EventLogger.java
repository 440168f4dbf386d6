/*
 * Contract for analytics events across the app: battery-optimization and notification-permission
 * warnings, feedback and review requests, pro features, reboot handling, service toggling, theme
 * and speaker choices, and per-speaker, per-stream volume limits and failures. Implementations
 * decide how each event is recorded.
 */
package com.priravio.volumelimiter.analytics;

import com.priravio.volumelimiter.model.BatterySaverLevel;
import com.priravio.volumelimiter.model.SpeakerName;
import com.priravio.volumelimiter.model.StreamType;
import com.priravio.volumelimiter.model.ThemeOverride;
import com.priravio.volumelimiter.model.UpsellType;
import com.priravio.volumelimiter.notification.action.content.ContentActionId;
import com.priravio.volumelimiter.product.ProductId;

public interface EventLogger {
    /**
     * This method and the two after it report clicking, opening settings for, and resolving the
     * battery-optimization warning.
     */
    void batteryOptimizationWarningClicked();

    void batteryOptimizationWarningSettingsShown();

    void batteryOptimizationWarningSuccess();

    void batterySaverLevelChanged(BatterySaverLevel batterySaverLevel);

    void feedbackRequestClicked();

    /**
     * Carries the version code alongside whether the feedback was positive.
     */
    void feedbackRequestProvided(int versionCode, boolean positive);

    void negativeFeedbackFollowUpClicked();

    void notificationClickActionChanged(ContentActionId contentActionId);

    void notificationPermissionWarningClicked();

    void notificationPermissionWarningSettingsShown();

    void notificationPermissionWarningSuccess();

    void permissionDecided(boolean granted);

    void permissionRequested();

    void pinToggled(boolean pinned);

    /**
     * Clicked, granted and revoked each take the ProductId of the pro feature concerned.
     */
    void proFeatureClicked(ProductId productId);

    void proFeatureGranted(ProductId productId);

    void proFeatureRevoked(ProductId productId);

    void rebootHandled();

    void rebootLimitingChecked(boolean limiting);

    void rebootReceived();

    void reviewRequestClicked();

    void reviewRequestProvided(int i);

    void serviceAlreadyRunning();

    void serviceToggled(boolean enabled);

    void serviceToggledSuccess(boolean enabled);

    void serviceToggledWithNoPermission(int i);

    /**
     * The min and max variants both carry the volume value used for the given speaker and stream.
     */
    void settingUsedMax(SpeakerName speakerName, StreamType streamType, int volume);

    void settingUsedMin(SpeakerName speakerName, StreamType streamType, int volume);

    void speakerChanged(SpeakerName speakerName);

    void themeOverrideChanged(ThemeOverride themeOverride);

    void upsellShown(UpsellType upsellType);

    /**
     * Carries the volume, the volume that was aimed for, and a text reason for the failure.
     */
    void volumeChangeFailed(SpeakerName speakerName, StreamType streamType, int volume, int targetVolume, String reason);

    void volumeLimitMaxDecremented(SpeakerName speakerName, StreamType streamType);

    void volumeLimitMaxIncremented(SpeakerName speakerName, StreamType streamType);

    void volumeLimitSet(SpeakerName speakerName, StreamType streamType);

    void volumeLimitToggled(SpeakerName speakerName, StreamType streamType, boolean enabled);

    void volumeLowered(SpeakerName speakerName, StreamType streamType);

    void volumeRaised(SpeakerName speakerName, StreamType streamType);

    void volumeStepIssueDetected(StreamType streamType, int step);

    /**
     * The flag tells whether the workaround succeeded for that stream type.
     */
    void volumeWorkaroundWasUsed(StreamType streamType, boolean succeeded);
}

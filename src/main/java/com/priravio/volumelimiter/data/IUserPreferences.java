package com.priravio.volumelimiter.data;

import com.priravio.volumelimiter.model.BatterySaverLevel;
import com.priravio.volumelimiter.model.SpeakerName;
import com.priravio.volumelimiter.model.StreamType;
import com.priravio.volumelimiter.model.ThemeOverride;
import com.priravio.volumelimiter.model.VolumeLimit;
import com.priravio.volumelimiter.notification.action.content.ContentActionId;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Preferences store as seen from Java: each Kotlin suspend function appears as a method that takes
 * a Continuation and returns Object. That Object is either the result or the coroutine suspended
 * marker, so callers cannot cast it directly.
 */
public interface IUserPreferences {
    Object isServiceActive(Continuation<? super Boolean> continuation);
    Object writeServiceActive(boolean active, Continuation<? super Unit> continuation);

    /**
     * Limits are addressed by speaker and stream together, so one stream can hold a separate limit
     * for each speaker.
     */
    Flow<VolumeLimit> readVolumeLimits(SpeakerName speaker, StreamType volumeStreamType);
    Object writeVolumeLimits(SpeakerName speaker, StreamType volumeStreamType, VolumeLimit volumeLimit, Continuation<? super Unit> continuation);

    /**
     * The system maximum volume is keyed by stream only; the speaker plays no part here.
     */
    Object readSystemMaxVolume(StreamType streamType, Continuation<? super Integer> continuation);
    Object writeSystemMaxVolume(StreamType volumeStreamType, int systemMaxVolume, Continuation<? super Unit> continuation);

    Flow<BatterySaverLevel> readBatterySaverLevelFlow();
    Object writeBatterySaverLevel(BatterySaverLevel level, Continuation<? super Unit> continuation);

    /**
     * The enabled state uses the same speaker and stream key as the limits, but it is read and
     * written apart from them.
     */
    Flow<Boolean> readVolumeLimitEnabled(SpeakerName speakerName, StreamType streamType);
    Object writeVolumeLimitEnabled(SpeakerName speakerName, StreamType streamType, boolean enabled, Continuation<? super Unit> continuation);

    Flow<Boolean> readSeparateLimitsEnabled();
    Object writeSeparateLimitsEnabled(boolean enabled, Continuation<? super Unit> continuation);

    Flow<Boolean> readLowerLimitsEnabled();
    Object writeLowerLimitsEnabled(boolean enabled, Continuation<? super Unit> continuation);

    /**
     * Each allowed flag has two reads: a Flow for observing it over time, and a suspend form that
     * returns one value.
     */
    Flow<Boolean> readLowerLimitsAllowed();
    Object isLowerLimitsAllowed(Continuation<? super Boolean> continuation);
    Object writeLowerLimitsAllowed(boolean allowed, Continuation<? super Unit> continuation);

    Flow<Boolean> readTestProductAllowed();
    Object isTestProductAllowed(Continuation<? super Boolean> continuation);
    Object writeTestProductAllowed(boolean allowed, Continuation<? super Unit> continuation);

    Flow<Boolean> readTest2ProductAllowed();
    Object isTest2ProductAllowed(Continuation<? super Boolean> continuation);
    Object writeTest2ProductAllowed(boolean allowed, Continuation<? super Unit> continuation);

    Flow<Boolean> readSeparateLimitsAllowed();
    Object isSeparateLimitsAllowed(Continuation<? super Boolean> continuation);
    Object writeSeparateLimitsAllowed(boolean allowed, Continuation<? super Unit> continuation);

    Object writePinAllowed(boolean allowed, Continuation<? super Unit> continuation);
    Object isPinAllowed(Continuation<? super Boolean> continuation);
    Flow<Boolean> readPinAllowed();

    Object writePin(String pin, Continuation<? super Unit> continuation);
    Object readPin(Continuation<? super String> continuation);
    Flow<String> readPinFlow();

    Object getEnabledLimitsCount(Continuation<? super Integer> continuation);
    Flow<Boolean> readSingleVolumeControlEnabled();

    Object writeSingleVolumeControlEnabled(boolean enabled, Continuation<? super Unit> continuation);

    Flow<ThemeOverride> readThemeOverrideFlow();

    Object getThemeOverride(Continuation<? super ThemeOverride> continuation);

    Object writeThemeOverride(ThemeOverride themeOverride, Continuation<? super Unit> continuation);

    Flow<Boolean> readThemeOverrideAllowed();

    Object isThemeOverrideAllowed(Continuation<? super Boolean> continuation);

    Object writeThemeOverrideAllowed(boolean allowed, Continuation<? super Unit> continuation);

    Object getNumAppLaunches(Continuation<? super Integer> continuation);

    Object writeNumAppLaunches(int times, Continuation<? super Unit> continuation);

    /**
     * Times are passed as long values; the interface fixes no unit or time base.
     */
    Object getLastUpdateTime(Continuation<? super Long> continuation);

    Object getLastFeedbackRequestTime(Continuation<? super Long> continuation);

    Object writeLastUpdateTime(long newTime, Continuation<? super Unit> continuation);

    Object writeLastFeedbackRequestTime(long newTime, Continuation<? super Unit> continuation);

    Object getFirstInstallTime(Continuation<? super Long> continuation);

    Object writeFirstInstallTime(long newTime, Continuation<? super Unit> continuation);

    Object getAppVersion(Continuation<? super Integer> continuation);

    Object getFirstAppVersion(Continuation<? super Integer> continuation);

    Object writeAppVersion(int version, Continuation<? super Unit> continuation);

    Object writeFirstAppVersion(int version, Continuation<? super Unit> continuation);

    Object wasReviewRequested(Continuation<? super Boolean> continuation);

    Object writeWasReviewRequested(boolean reviewRequested, Continuation<? super Unit> continuation);

    Object wasLastFeedbackPositive(Continuation<? super Boolean> continuation);

    Object writeWasLastFeedbackPositive(boolean feedback, Continuation<? super Unit> continuation);

    Object getLastFeedbackRequestVersion(Continuation<? super Integer> continuation);

    Object writeLastFeedbackRequestVersion(int version, Continuation<? super Unit> continuation);

    /**
     * The selected speaker can be written, observed as a Flow, or read once through a suspend
     * call.
     */
    Object writeSelectedSpeakerName(SpeakerName selectedSpeakerName, Continuation<? super Unit> continuation);

    Flow<SpeakerName> readSelectedSpeakerNameFlow();

    Object getSelectedSpeakerName(Continuation<? super SpeakerName> continuation);

    Flow<ContentActionId> readNotificationClickAction();
    Object writeNotificationClickAction(ContentActionId contentAction, Continuation<? super Unit> continuation);
    Object getNotificationClickAction(Continuation<? super ContentActionId> continuation);
}

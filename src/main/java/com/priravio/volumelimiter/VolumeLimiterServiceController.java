/*
 * Starts and stops the limiter service from outside it. startServiceWithParams reads the enable
 * flag, six per-stream limits and the battery-saver flag from the default shared preferences,
 * using resource defaults for unset keys. It passes them to the service as intent extras named by
 * the same preference-key strings. stopService stops the service after a short delay. Both methods
 * work through the application context.
 */
package com.priravio.volumelimiter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

public class VolumeLimiterServiceController {
    public static void startServiceWithParams(Context context) {
        final Context appContext = context.getApplicationContext();
        final Resources resources = appContext.getResources();
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);

        boolean enable = prefs.getBoolean(resources.getString(R.string.key_enable_volume_limit),
                resources.getBoolean(R.bool.param_default_enable_volume_limit));
        int maxMusicSteps = prefs.getInt(resources.getString(R.string.key_max_music_volume_steps),
                resources.getInteger(R.integer.param_default_volume_steps));
        int maxRingSteps = prefs.getInt(resources.getString(R.string.key_max_ring_volume_steps),
                resources.getInteger(R.integer.param_default_volume_steps));
        int maxAlarmSteps = prefs.getInt(resources.getString(R.string.key_max_alarm_volume_steps),
                resources.getInteger(R.integer.param_default_volume_steps));
        int maxVoicecallSteps = prefs.getInt(resources.getString(R.string.key_max_voicecall_volume_steps),
                resources.getInteger(R.integer.param_default_volume_steps));
        int maxNotificationSteps = prefs.getInt(resources.getString(R.string.key_max_notification_volume_steps),
                resources.getInteger(R.integer.param_default_volume_steps));
        int maxSystemSteps = prefs.getInt(resources.getString(R.string.key_max_system_volume_steps),
                resources.getInteger(R.integer.param_default_volume_steps));

        boolean batterySaverMode = prefs.getBoolean(resources.getString(R.string.key_battery_saver),
                resources.getBoolean(R.bool.param_default_battery_saver));
        // The music-on delay always comes from resources, not preferences. With battery saver on,
        // the idle delay is the separate music-off resource value. With it off, both delays equal
        // the music-on value, so polling runs at a single rate.
        int delayPeriodWhenMusicPlays = resources.getInteger(R.integer.param_default_delay_ms_when_music_on);
        int delayPeriodWhenMusicStops = batterySaverMode
                ? resources.getInteger(R.integer.param_default_delay_ms_when_music_off)
                : delayPeriodWhenMusicPlays;

        // When limiting is disabled nothing is started, so a service stopped earlier stays
        // stopped.
        if (enable) {
            final Intent intent = new Intent(appContext, VolumeLimiterService.class);
            // These extra names must match the keys the service reads through each StreamInfo key
            // and the two delay keys. A missing name makes the service fall back to its default.
            intent.putExtra(resources.getString(R.string.key_max_music_volume_steps), maxMusicSteps);
            intent.putExtra(resources.getString(R.string.key_max_ring_volume_steps), maxRingSteps);
            intent.putExtra(resources.getString(R.string.key_max_alarm_volume_steps), maxAlarmSteps);
            intent.putExtra(resources.getString(R.string.key_max_voicecall_volume_steps), maxVoicecallSteps);
            intent.putExtra(resources.getString(R.string.key_max_notification_volume_steps), maxNotificationSteps);
            intent.putExtra(resources.getString(R.string.key_max_system_volume_steps), maxSystemSteps);
            intent.putExtra(resources.getString(R.string.key_delay_ms_when_music_on), delayPeriodWhenMusicPlays);
            intent.putExtra(resources.getString(R.string.key_delay_ms_when_music_off), delayPeriodWhenMusicStops);
            // On API 26 and later this uses startForegroundService, which obliges the service to
            // call startForeground promptly, as its onCreate does.
            ContextCompat.startForegroundService(appContext, intent);
        }
    }

    public static void stopService(final Context context) {
        final Context appContext = context.getApplicationContext();
        // Stop the service after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(appContext,
                        VolumeLimiterService.class);
                // Stopping runs the service's onDestroy, which cancels its polling.
                appContext.stopService(intent);
            }
        }, 250);
    }
}

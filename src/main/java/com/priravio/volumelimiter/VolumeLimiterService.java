/*
 * Runs as a foreground service that repeatedly caps the volume of six audio streams.
 * onStartCommand copies the per-stream limits and two polling delays from the start intent into
 * the shared SUPPORTED_STREAMS entries and fields, then posts a LimitVolumeRunnable on a Handler.
 * Each run lowers any stream above its cap and posts itself again, with a delay chosen by whether
 * music is active. onCreate must run first, since it creates the Handler and enters the foreground
 * state, and onDestroy removes pending runs.
 */
package com.priravio.volumelimiter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

public class VolumeLimiterService extends Service {

    private static final boolean USE_LOG = BuildConfig.DEBUG && false;
    private static final String TAG = "VolumeLimiterService";

    static final int NUM_VOLUME_STEPS = 30;

    String channelId;
    CharSequence channelName;
    int delayMsWhenMusicIsPlaying;
    int delayMsWhenMusicIsOff;
    Handler handler;
    /**
     * Built once per process. The maxVolumePercent values in it persist between start commands and
     * are read by the polling runnable.
     */
    static final List<StreamInfo> SUPPORTED_STREAMS = getSupportedStreams();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created on the service's main thread, so onStartCommand and the polling runnable both
        // run there and share the stream fields without locking.
        handler = new Handler();
        channelId = getString(R.string.channel_id);
        channelName = getString(R.string.channel_name);
        createNotificationChannel();
        // Enters the foreground with notification id 858. A service started through
        // startForegroundService must make this call soon after it is created.
        startForeground(858, createNotification());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Resources resources = getApplicationContext().getResources();
        int defaultMaxSteps = resources.getInteger(R.integer.param_default_volume_steps);
        int defaultDelayMsWhenMusicIsPlaying = resources.getInteger(R.integer.param_default_delay_ms_when_music_on);
        int defaultDelayMsWhenMusicIsOff = resources.getInteger(R.integer.param_default_delay_ms_when_music_off);

        // The intent is null when the system restarts this sticky service, and extras may be
        // absent. In either case getExtras or getInt throws NullPointerException, and the catch
        // uses resource defaults for every stream and delay.
        try {
            Bundle extras = intent.getExtras();
            for (StreamInfo stream : SUPPORTED_STREAMS) {
                stream.maxVolumePercent = extras.getInt(resources.getString(stream.key), defaultMaxSteps);
            }
            delayMsWhenMusicIsPlaying = extras.getInt(resources.getString(R.string.key_delay_ms_when_music_on), defaultDelayMsWhenMusicIsPlaying);
            delayMsWhenMusicIsOff = extras.getInt(resources.getString(R.string.key_delay_ms_when_music_off), defaultDelayMsWhenMusicIsOff);
        } catch (NullPointerException npe) {
            for (StreamInfo stream : SUPPORTED_STREAMS) {
                stream.maxVolumePercent = defaultMaxSteps;
            }
            delayMsWhenMusicIsPlaying = defaultDelayMsWhenMusicIsPlaying;
            delayMsWhenMusicIsOff = defaultDelayMsWhenMusicIsOff;
        }

        // Clearing first keeps a single polling chain. Without it, each start command would add
        // another self-reposting runnable.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new LimitVolumeRunnable(), getDelayPeriod());
        return Service.START_STICKY;
    }

    class LimitVolumeRunnable implements Runnable {
        @Override
        public void run() {
            for (StreamInfo stream : SUPPORTED_STREAMS) {
                limitVolume(stream);
            }

            // The delay is recomputed each round, so the polling rate changes as soon as music
            // starts or stops.
            handler.postDelayed(this, getDelayPeriod());
        }
    }

    /**
     * Returns true only when the stream was above its cap and setStreamVolume then succeeded.
     */
    boolean limitVolume(StreamInfo stream) {
        boolean volumeLimited = false;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(stream.id);
        // The cap is the stream's own range in thirtieths, rounded down. A device maximum of 15
        // with a setting of 20 gives 15 * 20 / 30 = 10, while a maximum of 7 with a setting of 10
        // gives 70 / 30 = 2.
        int maxVolume = audioManager.getStreamMaxVolume(stream.id) * stream.maxVolumePercent / 30;

        if (currentVolume > maxVolume) {
            // Steps down one index per call, counting locally rather than reading the volume
            // again. An exception ends the stepping early.
            while (currentVolume > maxVolume) {
                try {
                    audioManager.adjustStreamVolume(stream.id, AudioManager.ADJUST_LOWER, 0);
                    currentVolume--;
                }
                catch (Exception e) {
                    break;
                }
            }

            try {
                // Sets the exact cap afterwards, which also covers stepping that ended early. If
                // this call fails, volumeLimited stays false.
                audioManager.setStreamVolume(stream.id, maxVolume, 0);
                volumeLimited = true;
            }
            catch (Exception ignored) {}
        }

        return volumeLimited;
    }

    boolean isMusicPlaying() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        boolean musicPlaying = audioManager.isMusicActive();
        return musicPlaying;
    }

    int getDelayPeriod() {
        int delay = isMusicPlaying() ? delayMsWhenMusicIsPlaying : delayMsWhenMusicIsOff;
        return delay;
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.enableLights(false);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private Notification createNotification() {
        PendingIntent pendingIntent = createIntentToLaunchSettingsScreen();

        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(this, channelId);
        return notificationCompatBuilder.setContentTitle(getString(R.string.notification_title))
                .setContentText(getString(R.string.notification_subtitle))
                .setSmallIcon(R.drawable.ic_stat_name)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentIntent(pendingIntent)
                .build();
    }

    private PendingIntent createIntentToLaunchSettingsScreen() {
        Intent notificationIntent = new Intent(this, SettingsActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE is passed only from API 23, where it exists. Newer releases require a
        // mutability flag on every PendingIntent.
        int intentFlags = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PendingIntent.FLAG_IMMUTABLE : 0;
        return PendingIntent.getActivity(this, 0, notificationIntent, intentFlags);
    }

    /**
     * Each key names the string resource used both as the preference key and as the intent extra
     * for that stream's cap.
     */
    static List<StreamInfo> getSupportedStreams() {
        List<StreamInfo> streams = new ArrayList<>();
        streams.add(new StreamInfo("MUSIC", AudioManager.STREAM_MUSIC, R.string.key_max_music_volume_steps));
        streams.add(new StreamInfo("RING", AudioManager.STREAM_RING, R.string.key_max_ring_volume_steps));
        streams.add(new StreamInfo("ALARM", AudioManager.STREAM_ALARM, R.string.key_max_alarm_volume_steps));
        streams.add(new StreamInfo("VOICECALL", AudioManager.STREAM_VOICE_CALL, R.string.key_max_voicecall_volume_steps));
        streams.add(new StreamInfo("NOTIFICATION", AudioManager.STREAM_NOTIFICATION, R.string.key_max_notification_volume_steps));
        streams.add(new StreamInfo("SYSTEM", AudioManager.STREAM_SYSTEM, R.string.key_max_system_volume_steps));
        return streams;
    }
}

/*
 * Runs a foreground service that turns a screen-capture grant into a live recording of other apps'
 * playback audio and measures its level. onStartCommand promotes the service to the foreground,
 * reads the grant from the start intent, swaps in a new MediaProjection, builds an AudioRecord on
 * it and launches AudioLevelMonitorLoop as captureJob on serviceScope. mediaProjection,
 * projectionCallback, audioRecord and captureJob are the state shared by start, releaseRecorder
 * and onDestroy, and each failed start ends in finishStart. onCreate, which Android runs before
 * any start, creates the notification channel the foreground notification is posted to and wires
 * the VolumeMonitor spike listener.
 */
package com.priravio.volumelimiter.service.audiocapture;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;

import com.priravio.volumelimiter.R;

import java.util.Objects;

import unnamed.AppLogger;
import unnamed.AudioCaptureDependency;
import unnamed.AudioCaptureFlowCollector;
import unnamed.AudioLevelMonitorLoop;
import unnamed.CoroutineContexts;
import unnamed.DispatcherRegistry;
import unnamed.ForegroundServiceApi29;
import unnamed.ForegroundServiceApi34;
import unnamed.IntentExtrasApi33;
import unnamed.IntentFactory;
import unnamed.IoContext;
import unnamed.JobHandle;
import unnamed.KotlinHelpers;
import unnamed.LaunchedJob;
import unnamed.Lazy;
import unnamed.LazyThreadSafetyMode;
import unnamed.LazyUtils;
import unnamed.NotificationBuilder;
import unnamed.NotificationChannels;
import unnamed.ProjectionStopCallback;
import unnamed.ScheduledTask;
import unnamed.SchedulerDispatcher;
import unnamed.ScopeHandle;
import unnamed.ScopeUtils;
import unnamed.SupervisorJobHandle;
import unnamed.SupervisorJobs;
import unnamed.ViewStateHolder;
import unnamed.VolumeMonitor;

public final class AudioCaptureService extends Service {
    /**
     * Set true only after startForeground succeeds and cleared in onDestroy; volatile so a read on
     * another thread sees the latest write without locking.
     */
    public static volatile boolean isRunning;
    /**
     * Current capture grant; replaced on each valid start and stopped in onDestroy.
     */
    public MediaProjection mediaProjection;
    /**
     * Kept so it can be unregistered from mediaProjection before that projection is stopped.
     */
    public ProjectionStopCallback projectionCallback;
    /**
     * Built in onStartCommand; releaseRecorder stops, releases and nulls it.
     */
    public AudioRecord audioRecord;
    /**
     * Coroutine that reads audioRecord; releaseRecorder cancels it before the recorder is stopped.
     */
    public LaunchedJob captureJob;
    public final Lazy appState;
    public final Lazy monitorState;
    public final Lazy notificationChannels;
    public final Lazy iconProvider;
    public final Lazy dispatchers;
    public final Lazy logger;
    public final Lazy projectionController;
    public final ScopeHandle serviceScope;

    public AudioCaptureService() {
        AudioCaptureDependency appStateInitializer = new AudioCaptureDependency(this, (byte) 0);
        // Every dependency is a Lazy in SYNCHRONIZED mode, so its AudioCaptureDependency
        // initializer, picked by the byte selector, runs at most once even when several threads
        // ask for the value at the same time.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.appState = LazyUtils.lazy(mode, appStateInitializer);
        this.monitorState = LazyUtils.lazy(mode, new AudioCaptureDependency(this, (byte) 1));
        this.notificationChannels = LazyUtils.lazy(mode, new AudioCaptureDependency(this, (byte) 2));
        this.iconProvider = LazyUtils.lazy(mode, new AudioCaptureDependency(this, (byte) 3));
        this.dispatchers = LazyUtils.lazy(mode, new AudioCaptureDependency(this, (byte) 4));
        this.logger = LazyUtils.lazy(mode, new AudioCaptureDependency(this, (byte) 5));
        this.projectionController = LazyUtils.lazy(mode, new AudioCaptureDependency(this, (byte) 6));
        // With a supervisor job, one failing child coroutine (a collector or the capture loop)
        // does not cancel its siblings; all of them run on the IO context.
        SupervisorJobHandle supervisorJob = SupervisorJobs.newSupervisorJob();
        SchedulerDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        this.serviceScope = ScopeUtils.createScope(CoroutineContexts.plus(supervisorJob, IoContext.INSTANCE));
    }

    /**
     * Builds the foreground notification on the channel that onCreate registers; title and text
     * pass through limitLength, and the tap intent comes from the IntentFactory dependency.
     */
    public final Notification createNotification(String text) {
        NotificationBuilder builder = new NotificationBuilder(this, "audio_capture_poc_channel");
        builder.contentTitle = NotificationBuilder.limitLength("Audio Monitor POC");
        builder.contentText = NotificationBuilder.limitLength(text);
        builder.contentIntent = ((IntentFactory) this.iconProvider.getValue()).createContentIntent(this);
        builder.notification.icon = R.drawable.ic_stat_name;
        // -1 is the platform's low notification priority.
        builder.priority = -1;
        builder.setFlag(2);
        return builder.build();
    }

    public final AppLogger getLogger() {
        return (AppLogger) this.logger.getValue();
    }

    public final VolumeMonitor getMonitorState() {
        return (VolumeMonitor) this.monitorState.getValue();
    }

    /**
     * Ends one start request: marks the controller's stopped state true, then calls
     * stopSelf(startId), which stops the service only if startId is the latest start received, so
     * a newer start keeps it running.
     */
    public final void finishStart(int startId) {
        ((ViewStateHolder) this.projectionController.getValue()).stoppedState.updateState(null, Boolean.TRUE);
        this.stopSelf(startId);
    }

    public final void releaseRecorder() {
        JobHandle job = this.captureJob;
        // Returns early when there is neither a capture job nor a recorder, leaving the monitor
        // state untouched.
        if (job == null && this.audioRecord == null) {
            return;
        }

        // The loop is cancelled before the recorder is stopped so it is not left reading from a
        // recorder that is about to be released.
        if (job != null) {
            job.cancel(null);
        }

        this.captureJob = null;
        // Resets the monitor to its idle baseline: no samples, not tracking, no spike, and a
        // current level of -100.0 dB.
        VolumeMonitor monitorState = this.getMonitorState();
        monitorState.sampleCount = 0;
        monitorState.isTracking = false;
        monitorState.spikeStartTime = 0L;
        monitorState.isSpiking = false;
        monitorState.clearSamples();
        monitorState.currentLevelDb = -100.0;

        // Failures from stop or release are swallowed so audioRecord is still nulled below and a
        // later start can build a fresh recorder.
        try {
            AudioRecord record = this.audioRecord;
            if (record != null) {
                record.stop();
            }

            AudioRecord releasing = this.audioRecord;
            if (releasing != null) {
                releasing.release();
            }
        } catch (Exception e) {
            e.getMessage();
        }

        this.audioRecord = null;
    }

    public final void postNotification(String text) {
        Notification notification = this.createNotification(text);
        // Uses id 2001, the same id passed to startForeground, so each call replaces the
        // foreground notification's text instead of adding a second notification.
        this.getSystemService(NotificationManager.class).notify(2001, notification);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ((NotificationChannels) this.notificationChannels.getValue()).createChannel(2, "audio_capture_poc_channel", "Volume Spike Detection");
        // Attached here and detached again in onDestroy.
        this.getMonitorState().spikeListener = new ScheduledTask(this, (byte) 11);
        AudioCaptureFlowCollector collector = new AudioCaptureFlowCollector(this, null, (byte) 0);
        ScopeHandle scope = this.serviceScope;
        // Both collectors live in serviceScope and end when onDestroy cancels it.
        KotlinHelpers.launch(scope, null, null, collector, 3);
        KotlinHelpers.launch(scope, null, null, new AudioCaptureFlowCollector(this, null, (byte) 1), 3);
    }

    @Override
    public final void onDestroy() {
        // Cancelling the scope first stops the collectors and the capture loop before the recorder
        // and projection they use are torn down.
        ScopeUtils.cancelScope(this.serviceScope, null);
        VolumeMonitor monitor = this.getMonitorState();
        // An open tracking period is finished first, because releaseRecorder only clears
        // isTracking without finishing it.
        if (monitor.isTracking) {
            monitor.finishTracking();
        }

        this.releaseRecorder();
        this.getMonitorState().spikeListener = null;
        // Unregistering before stop means stopping the projection below does not invoke
        // ProjectionStopCallback during teardown.
        ProjectionStopCallback callback = this.projectionCallback;
        if (callback != null) {
            MediaProjection projection = this.mediaProjection;
            if (projection != null) {
                projection.unregisterCallback(callback);
            }
        }

        this.projectionCallback = null;
        MediaProjection projection = this.mediaProjection;
        if (projection != null) {
            projection.stop();
        }

        this.mediaProjection = null;
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Objects.toString(intent);
        int sdkInt;

        try {
            // Foreground promotion happens before the projection is requested; type 32 is the
            // media-projection foreground service type, which recent Android releases require to
            // be active before getMediaProjection is called.
            Notification notification = this.createNotification("Monitoring audio levels...");
            sdkInt = Build.VERSION.SDK_INT;
            // API 34+ and API 29+ pass the service type through version helpers; older releases
            // use the untyped startForeground.
            if (sdkInt >= 34) {
                ForegroundServiceApi34.startForeground(this, 2001, notification, 32);
            } else if (sdkInt >= 29) {
                ForegroundServiceApi29.startForeground(this, 2001, notification, 32);
            } else {
                this.startForeground(2001, notification);
            }

            isRunning = true;
        } catch (Exception e) {
            this.getLogger().log("Unable to start mediaProjection foreground service");
            AppLogger.recordExceptionDefault(this.getLogger(), e);
            this.finishStart(startId);
            return 2;
        }

        // Integer.MIN_VALUE marks a missing extra and can never equal -1 in the check below.
        int resultCode = Integer.MIN_VALUE;
        if (intent != null) {
            resultCode = intent.getIntExtra("resultCode", Integer.MIN_VALUE);
        }

        Intent resultData;
        // On API 33+ the extra is read through a version helper; older releases use the untyped
        // getParcelableExtra.
        if (sdkInt >= 33) {
            resultData = intent != null ? (Intent) IntentExtrasApi33.getResultData(intent) : null;
        } else {
            resultData = intent != null ? (Intent) intent.getParcelableExtra("resultData") : null;
        }

        Objects.toString(resultData);
        // Capture starts only for a granted request: -1 is Activity.RESULT_OK and resultData must
        // be present; anything else ends the start.
        if (resultCode == -1 && resultData != null) {
            Object systemService = this.getSystemService("media_projection");
            MediaProjectionManager projectionManager = (MediaProjectionManager) systemService;
            MediaProjection projection;

            try {
                projection = projectionManager.getMediaProjection(resultCode, resultData);
            } catch (Exception e) {
                this.getLogger().log("Unable to get MediaProjection");
                AppLogger.recordExceptionDefault(this.getLogger(), e);
                this.finishStart(startId);
                return 2;
            }

            // A repeated start replaces the old session: the recorder is released and the previous
            // projection is unregistered and stopped before the new one is stored.
            this.releaseRecorder();
            MediaProjection previous = this.mediaProjection;
            if (previous != null) {
                if (this.projectionCallback != null) {
                    previous.unregisterCallback(this.projectionCallback);
                }
                previous.stop();
            }

            this.projectionCallback = null;
            this.mediaProjection = projection;
            // getMediaProjection can return null, in which case the service stops.
            if (projection == null) {
                this.finishStart(startId);
                return 2;
            }

            // A new callback is created for each projection and kept in projectionCallback so it
            // can be unregistered later.
            ProjectionStopCallback callback = this.projectionCallback = new ProjectionStopCallback(this);
            MediaProjection registering = this.mediaProjection;
            if (registering != null) {
                registering.registerCallback(callback, null);
            }

            MediaProjection captureProjection = this.mediaProjection;
            if (captureProjection != null) {
                try {
                    // Capture media, game and unknown playback usages
                    AudioPlaybackCaptureConfiguration configuration = new AudioPlaybackCaptureConfiguration.Builder(captureProjection)
                            .addMatchingUsage(1).addMatchingUsage(14).addMatchingUsage(0).build();
                    // Buffer is twice the minimum for 44.1 kHz, mono (16), 16-bit PCM (2); for
                    // example a minimum of 3584 bytes gives 7168.
                    int bufferSize = AudioRecord.getMinBufferSize(44100, 16, 2) * 2;
                    // Same rate, encoding and channel mask as the buffer-size query, so bufferSize
                    // matches the stream.
                    AudioFormat audioFormat = new AudioFormat.Builder().setEncoding(2).setSampleRate(44100)
                            .setChannelMask(16).build();
                    AudioRecord audioRecord = new AudioRecord.Builder().setAudioPlaybackCaptureConfig(configuration)
                            .setAudioFormat(audioFormat).setBufferSizeInBytes(bufferSize).build();
                    // Stored before the state check so even a recorder that failed to initialise
                    // is released by releaseRecorder when the service stops.
                    this.audioRecord = audioRecord;
                    // State 1 is AudioRecord.STATE_INITIALIZED; in any other state the recorder
                    // cannot record and the start ends.
                    if (audioRecord != null && audioRecord.getState() == 1) {
                        AudioRecord recording = this.audioRecord;
                        if (recording != null) {
                            recording.startRecording();
                        }

                        float threshold = this.getMonitorState().threshold;
                        int sustainCount = this.getMonitorState().sustainCount;
                        // The loop is given bufferSize and this service; its job is kept so
                        // releaseRecorder can cancel it.
                        this.captureJob = KotlinHelpers.launch(this.serviceScope, null, null, new AudioLevelMonitorLoop(bufferSize, this, null), 3);
                        return 2;
                    }

                    this.finishStart(startId);
                    return 2;
                } catch (SecurityException e) {
                    this.getLogger().log("SecurityException starting audio monitoring");
                    AppLogger.recordExceptionDefault(this.getLogger(), e);
                    this.finishStart(startId);
                    return 2;
                } catch (Exception e) {
                    this.getLogger().log("Unable to start audio monitoring");
                    AppLogger.recordExceptionDefault(this.getLogger(), e);
                    this.finishStart(startId);
                    return 2;
                }
            }

            return 2;
        }

        // Reached when the intent carries no usable grant.
        this.finishStart(startId);
        return 2;
    }
}

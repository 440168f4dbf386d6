package com.priravio.volumelimiter.service

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.ServiceCompat
import com.priravio.volumelimiter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AppLogger
import unnamed.AudioControllerImpl
import unnamed.BootReceiver
import unnamed.Clock
import unnamed.DefaultNotificationState
import unnamed.DispatcherProvider
import unnamed.ErrorToaster
import unnamed.LockStateMonitor
import unnamed.NotificationChannels
import unnamed.NotificationManager
import unnamed.NotificationsProvider
import unnamed.PowerManager
import unnamed.Preferences
import unnamed.ServiceStatus
import unnamed.SettingsObserver
import unnamed.SettingsStore
import unnamed.StartReason
import unnamed.UnlockReceiver
import unnamed.VolumeLimiter
import unnamed.VolumeObserver

class VolumeLimiterService : Service() {
    companion object {
        private const val FOREGROUND_NOTIFICATION_ID = 4040
        val lock = Any()
        @Volatile var foregroundActive = false
        var startFailed = false

        // The running service instance, cleared in onDestroy.
        @Volatile var instance: VolumeLimiterService? = null
    }

    private val notificationChannels: NotificationChannels by inject()
    private val notificationProvider: NotificationsProvider by inject { parametersOf(this) }
    private val notificationManager: NotificationManager by inject()
    private val errorToaster: ErrorToaster by inject()
    private val powerManagerHolder: PowerManager by inject()
    private val volumeLimiter: VolumeLimiter by inject()
    private val audioController: AudioControllerImpl by inject()
    private val settingsStore: SettingsStore by inject()
    private val preferences: Preferences by inject()
    private val clock: Clock by inject()

    private val dispatcher: DispatcherProvider by inject()

    /**
     * SupervisorJob keeps one failing coroutine from cancelling the others in this scope.
     */
    private val serviceScope = CoroutineScope(dispatcher.io + SupervisorJob())

    private val volumeObserver: VolumeObserver by inject()

    val logger: AppLogger by inject()

    private val settingsObserver: SettingsObserver by inject()

    private val unlockReceiver: UnlockReceiver by inject()

    // Tracks whether the user has unlocked the device.
    private val lockStateMonitor: LockStateMonitor by inject()

    private val bootReceiver: BootReceiver by inject()

    private val serviceStatus: ServiceStatus by inject()

    /**
     * Binding is not supported; the service is only started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private var observerJob: Job? = null

    private var startJob: Job? = null

    // Guards against double initialisation.
    private val startRequested = AtomicBoolean(false)

    // On startup, if we are locked then we need to wait until we are unlocked.
    // At that point we can launch the actual startup task.
    private var deferredStartJob: Job? = null
    private fun beginStart(isRestart: Boolean) {
        // compareAndSet makes the body run at most once per service instance, so a deferred unlock
        // start and a later onStartCommand cannot both start the limiter.
        if (!startRequested.compareAndSet(false, true)) return
        if (startJob?.isActive != true) {
            val startReason = if (isRestart) StartReason.SYSTEM_RESTART else StartReason.USER_START
            startJob = serviceScope.launch {
                volumeLimiter.start(startReason)
            }
        }
        serviceScope.launch() { lockStateMonitor.handleVolumeObserverLifeCycle()}
    }

    // Rebuilds the status notification and posts it while the service is in the foreground.
    suspend fun updateNotification() {
        val notification = notificationProvider.createNotification()
        // The notification is always built, but only posted while in the foreground.
        if (foregroundActive) {
            // Posting errors are logged and swallowed so a caller's coroutine is not failed by
            // them.
            try {
                notificationManager.systemNotifications.notify(FOREGROUND_NOTIFICATION_ID, notification)
            } catch (e: SecurityException) {
                notificationManager.logger.d("Failed to update notification")
                notificationManager.logger.logException(e)
            } catch (e: Exception) {
                notificationManager.logger.d("Failed to update notification")
                notificationManager.logger.logException(e)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // When the flag is set, startForeground is not called again and the service stays sticky.
        if (foregroundActive == true) {
            logger.d("onStartCommand - Foreground service already running. Not calling startForeground again.")
            return START_STICKY
        }

        try {
            // Check if notification channels still exist, they might have been deleted
            val lowChannel = notificationChannels.manager.getNotificationChannel("VolumeLimiter2Service")
            // startForeground needs the notification's channel to exist, so a channel deleted
            // since onCreate is recreated here.
            if (lowChannel == null) {
                logger.d("Notification channel missing in onStartCommand - recreating to prevent crash")
                notificationChannels.createNotificationChannel(android.app.NotificationManager.IMPORTANCE_LOW, "VolumeLimiter2Service", "VolumeLimiter2Service")
            }
            val highChannel = notificationChannels.manager.getNotificationChannel("VolumeLimiter2ServiceHigh")
            if (highChannel == null) {
                logger.d("High-priority notification channel missing in onStartCommand - recreating")
                notificationChannels.createNotificationChannel(android.app.NotificationManager.IMPORTANCE_MAX, "VolumeLimiter2ServiceHigh", "VolumeLimiter2Service")
            }
            // Start the foreground service
            val initialNotification = notificationProvider.notificationBuilder.buildNotification(
                "VolumeLimiter2Service",
                DefaultNotificationState,
                -1
            )

            // From Q onwards the typed overload is used with the special-use type; older releases
            // get the two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ServiceCompat.startForeground(
                    this,
                    FOREGROUND_NOTIFICATION_ID,
                    initialNotification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ServiceCompat.startForeground(
                    this,
                    FOREGROUND_NOTIFICATION_ID,
                    initialNotification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
                )
            } else {
                startForeground(FOREGROUND_NOTIFICATION_ID, initialNotification)
            }

            // Startup succeeded, clear any prior startup failure
            startFailed = false
        } catch (e: Exception) {
            logger.d("Unable to start foreground service")
            logger.logException(e)
            // START_NOT_STICKY keeps the system from recreating a service whose foreground start
            // just failed.
            startFailed = true
            serviceScope.launch {
                logger.d(preferences.observeLogPreference())
            }
            errorToaster.show(getString(R.string.error_start_foreground))
            stopSelf()
            return START_NOT_STICKY
        }

        // Check if the service is being restarted by the system
        val isRestart = (intent == null)

        // While locked, startup waits for unlock, but the foreground notification above is already
        // posted.
        if (!lockStateMonitor.unlockState.isUnlocked.value) {
            logger.d("Started while locked, deferring initialization until the unlock")
            // Repeated start commands while locked reuse the pending job rather than queueing
            // another wait.
            if (deferredStartJob?.isActive != true) {
                deferredStartJob = serviceScope.launch {
                    // Suspends until the unlock flag first becomes true; cancelling serviceScope
                    // in onDestroy abandons the wait without starting.
                    lockStateMonitor.unlockState.isUnlocked.first { it == true }
                    beginStart(isRestart = isRestart)
                }
            }
        } else {
            beginStart(isRestart = isRestart)
            if (startFailed) return START_NOT_STICKY
        }
        return START_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        try {
            // Create the notification channels so that startForeground has one to use
            if (notificationChannels.manager.getNotificationChannel("VolumeLimiter2Service") == null) {
                notificationChannels.createNotificationChannel(android.app.NotificationManager.IMPORTANCE_LOW, "VolumeLimiter2Service", "VolumeLimiter2Service")
            }
            if (notificationChannels.manager.getNotificationChannel("VolumeLimiter2ServiceHigh") == null) {
                notificationChannels.createNotificationChannel(android.app.NotificationManager.IMPORTANCE_MAX, "VolumeLimiter2ServiceHigh", "VolumeLimiter2Service")
            }

        } catch (e: Exception) {
            logger.d("Unable to create notification channel")
            logger.logException(e)
            // Marks the failure before stopSelf so later start logic can see it.
            startFailed = true
            serviceScope.launch {
                logger.d(preferences.observeLogPreference())
            }
            errorToaster.show(getString(R.string.error_notification_channel))
            stopSelf()
            return
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Scope cancellation and clearing the shared flags happen under the companion lock, so
        // anything else holding it sees all three change together.
        synchronized(lock) {
            // Cancels the start, deferred-start and lifecycle coroutines along with any pending
            // notification work.
            serviceScope.cancel()
            instance = null
            foregroundActive = false
        }
        // Failures while stopping are only logged so stopForeground below still runs.
        try {
            volumeLimiter.stop()
        } catch (e: Exception) {
            logger.d("Unable to stop Volume Limiter")
            logger.logException(e)
        }
        // STOP_FOREGROUND_REMOVE also removes the foreground notification.
        stopForeground(STOP_FOREGROUND_REMOVE)
    }


}

/*
 * Runs the volume limiter inside a foreground service and ties its checking strategies to the
 * battery saver setting. onCreate ensures the notification channel exists. onStartCommand puts the
 * service in the foreground with an initial notification, publishes the instance and the
 * foreground flag under a shared lock, then calls beginStart. beginStart's coroutine registers the
 * event-driven strategies, applies the saved battery saver level, starts the limiter, refreshes
 * the notification and then follows the setting until onDestroy cancels the scope and stops the
 * limiter. A failure in onCreate or in the foreground step sets startFailed, shows a toast and
 * stops the service.
 */
package com.priravio.volumelimiter.service

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import com.priravio.volumelimiter.DispatcherProvider
import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.analytics.ErrorLogger
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.domain.BuildNotificationUseCase
import com.priravio.volumelimiter.domain.ShowToastFromServiceUseCase
import com.priravio.volumelimiter.model.BatterySaverLevel
import com.priravio.volumelimiter.notification.NotificationBuilder
import com.priravio.volumelimiter.notification.NotificationChannelHandler
import com.priravio.volumelimiter.notification.action.content.DEFAULT_CONTENT_ACTION
import com.priravio.volumelimiter.service.limiter.VolumeLimiter
import com.priravio.volumelimiter.service.limiter.frequency.CheckVolumeContinuously
import com.priravio.volumelimiter.service.limiter.frequency.CheckVolumeContinuouslyIfMusicIsPlaying
import com.priravio.volumelimiter.service.limiter.frequency.CheckVolumeUponOsNotification
import com.priravio.volumelimiter.service.limiter.frequency.CheckVolumeWhenBecomingNoisy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.concurrent.atomic.AtomicBoolean

class VolumeLimiterService : Service() {
    companion object {
        internal const val FOREGROUND_NOTIFICATION_ID = 4040
        private const val CHANNEL_ID = "VolumeLimiter2Service"
        val lock = Any()
        @Volatile var foregroundActive = false
        /**
         * Set by a failure in onCreate or in the foreground step of onStartCommand, and reset to
         * false only after startForeground succeeds.
         */
        var startFailed = false

        // The running service instance, cleared in onDestroy.
        @Volatile var instance: VolumeLimiterService? = null

        /**
         * True from the moment the service is in the foreground until it is destroyed.
         */
        fun isRunning(): Boolean = foregroundActive
    }

    private val notificationChannels: NotificationChannelHandler by inject()
    private val buildNotification: BuildNotificationUseCase by inject()
    private val notificationBuilder: NotificationBuilder by inject()
    private val notificationManager: NotificationManagerCompat by inject()
    private val errorToaster: ShowToastFromServiceUseCase by inject()
    private val volumeLimiter: VolumeLimiter by inject()
    private val userPreferences: IUserPreferences by inject()

    // How often the limiter checks the volume: one of the first two, as the battery saver
    // setting says; the last two react to system events and always run.
    private val checkVolumeContinuously: CheckVolumeContinuously by inject()
    private val checkVolumeContinuouslyIfMusicIsPlaying: CheckVolumeContinuouslyIfMusicIsPlaying by inject()
    private val checkVolumeUponOsNotification: CheckVolumeUponOsNotification by inject()
    private val checkVolumeWhenBecomingNoisy: CheckVolumeWhenBecomingNoisy by inject()

    private val dispatcher: DispatcherProvider by inject()

    /**
     * The SupervisorJob keeps a failing child from cancelling the scope. The scope is cancelled
     * only in onDestroy, so work launched here lasts as long as the service.
     */
    private val serviceScope = CoroutineScope(dispatcher.io + SupervisorJob())

    val logger: ErrorLogger by inject()

    /**
     * Returning null means clients cannot bind to this service; it can only be started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private var startJob: Job? = null

    // Guards against double initialisation.
    private val startRequested = AtomicBoolean(false)

    private fun beginStart() {
        // compareAndSet makes the body run at most once per service instance, so a later
        // onStartCommand cannot start the limiter again.
        if (!startRequested.compareAndSet(false, true)) return
        // startJob keeps the launched coroutine so that a start still in progress is never
        // launched a second time.
        if (startJob?.isActive != true) {
            startJob = serviceScope.launch {
                // The event-driven strategies are registered before the preference is read, so
                // they are in place whatever level is stored.
                volumeLimiter.addStrategy(checkVolumeUponOsNotification)
                volumeLimiter.addStrategy(checkVolumeWhenBecomingNoisy)
                val batterySaverLevels = userPreferences.readBatterySaverLevelFlow()
                // first() suspends until the flow emits once, so exactly one continuous strategy
                // is installed before the limiter starts.
                useBatterySaverLevel(batterySaverLevels.first())
                volumeLimiter.start()
                updateNotification()
                // A change of the setting while running swaps the strategy.
                batterySaverLevels.collect { useBatterySaverLevel(it) }
            }
        }
    }

    /**
     * The when is an expression with no else branch, so it covers every BatterySaverLevel
     * constant. For example, WHEN_MUSIC_IS_NOT_PLAYING removes checkVolumeContinuously and adds
     * checkVolumeContinuouslyIfMusicIsPlaying. Because removal comes before adding, the two
     * continuous strategies are never registered together.
     */
    private fun useBatterySaverLevel(level: BatterySaverLevel) {
        val (used, unused) = when (level) {
            BatterySaverLevel.NONE -> checkVolumeContinuously to checkVolumeContinuouslyIfMusicIsPlaying
            BatterySaverLevel.WHEN_MUSIC_IS_NOT_PLAYING -> checkVolumeContinuouslyIfMusicIsPlaying to checkVolumeContinuously
        }
        volumeLimiter.removeStrategy(unused)
        volumeLimiter.addStrategy(used)
    }

    // Rebuilds the status notification and posts it while the service is in the foreground.
    suspend fun updateNotification() {
        // The notification is built even when the service is not in the foreground, but it is only
        // posted while foregroundActive is true.
        val notification = buildNotification()
        if (foregroundActive) {
            try {
                // Posting under the foreground notification's ID replaces the notification shown
                // by startForeground instead of adding a second one.
                notificationManager.notify(FOREGROUND_NOTIFICATION_ID, notification)
            } catch (e: SecurityException) {
                logger.log("Failed to update notification")
                logger.recordException(e)
            } catch (e: Exception) {
                logger.log("Failed to update notification")
                logger.recordException(e)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A repeated start request only logs and returns, so startForeground and beginStart do not
        // run again for this instance.
        if (foregroundActive == true) {
            logger.log("onStartCommand - Foreground service already running. Not calling startForeground again.")
            return START_STICKY
        }

        try {
            // Check if the notification channel still exists, it might have been deleted
            // startForeground needs the notification's channel to exist, so a channel deleted
            // since onCreate is recreated here.
            if (!notificationChannels.isAlreadyCreated(CHANNEL_ID)) {
                logger.log("Notification channel missing in onStartCommand - recreating to prevent crash")
                notificationChannels.createChannel(CHANNEL_ID, CHANNEL_ID)
            }
            // Start the foreground service
            val initialNotification = notificationBuilder.buildNotification(
                CHANNEL_ID,
                DEFAULT_CONTENT_ACTION,
                null
            )

            // From API 29 the foreground call passes a service type, here the special-use type.
            // Older releases fall back to the two-argument startForeground.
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
            // Holding the lock that onDestroy also takes means instance and foregroundActive are
            // set and cleared as a pair.
            synchronized(lock) {
                instance = this
                foregroundActive = true
            }

            // Startup succeeded, clear any prior startup failure
            startFailed = false
        } catch (e: Exception) {
            logger.log("Unable to start foreground service")
            logger.recordException(e)
            startFailed = true
            errorToaster(getString(R.string.error_start_foreground))
            stopSelf()
            return START_NOT_STICKY
        }

        // beginStart is reached only after the foreground step succeeds.
        beginStart()
        if (startFailed) return START_NOT_STICKY
        // START_STICKY asks the system to recreate the service after it is killed. The intent may
        // then be null, and the nullable parameter accepts that.
        return START_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        try {
            // Create the notification channel so that startForeground has one to use
            if (!notificationChannels.isAlreadyCreated(CHANNEL_ID)) {
                notificationChannels.createChannel(CHANNEL_ID, CHANNEL_ID)
            }
        } catch (e: Exception) {
            // On failure the service stops itself; startFailed tells a later onStartCommand
            // outcome that setup did not complete.
            logger.log("Unable to create notification channel")
            logger.recordException(e)
            startFailed = true
            errorToaster(getString(R.string.error_notification_channel))
            stopSelf()
            return
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scope is cancelled before volumeLimiter.stop, so the collect loop applies no further
        // setting changes once the limiter is stopped below.
        synchronized(lock) {
            // Cancels the start coroutine along with any pending notification work.
            serviceScope.cancel()
            instance = null
            foregroundActive = false
        }
        try {
            // Errors while stopping are logged and swallowed, so stopForeground still runs.
            volumeLimiter.stop()
        } catch (e: Exception) {
            logger.log("Unable to stop Volume Limiter")
            logger.recordException(e)
        }
        // STOP_FOREGROUND_REMOVE also removes the foreground notification from the status bar.
        stopForeground(STOP_FOREGROUND_REMOVE)
    }


}

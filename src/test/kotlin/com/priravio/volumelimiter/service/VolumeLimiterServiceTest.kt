/*
 * Starts VolumeLimiterService through its controller under Robolectric, then changes system
 * volumes, preferences and output devices and waits for the service to react. waitUntil polls
 * while idling the main looper, because the service's reactions depend on posted tasks. A shadow
 * that counts isMusicActive calls shows which check strategy is running. Each test destroys its
 * service and stops Koin so the next one starts clean.
 */
package com.priravio.volumelimiter.service

import android.app.Application
import android.app.NotificationManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.AudioManager.STREAM_MUSIC
import android.media.AudioManager.STREAM_RING
import android.media.AudioPort
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.priravio.volumelimiter.InMemoryAndroidKeyStore
import com.priravio.volumelimiter.awaitStartup
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.domain.UpdateNotificationUseCase
import com.priravio.volumelimiter.model.BatterySaverLevel
import com.priravio.volumelimiter.model.DefaultSpeakers
import com.priravio.volumelimiter.model.StreamType.MUSIC
import com.priravio.volumelimiter.model.StreamType.RING
import com.priravio.volumelimiter.model.VolumeLimit
import com.priravio.volumelimiter.notification.action.content.ContentActionId
import com.priravio.volumelimiter.service.limiter.frequency.CheckVolumeContinuously
import com.priravio.volumelimiter.service.limiter.frequency.CheckVolumeContinuouslyIfMusicIsPlaying
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowAudioManager
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.atomic.AtomicInteger

/** Waits up to 30 s for [condition], running what was posted to the main thread meanwhile. */
fun waitUntil(condition: () -> Boolean) {
    // 3000 rounds of 10 ms sleep give about 30 s, plus the time spent idling.
    repeat(3000) {
        if (condition()) return
        // Tasks posted to the main looper run only when it is idled here, so without this the
        // service's main-thread work would never happen while the test waits.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    // One last check after the loop, which fails with the message if the condition still does not
    // hold.
    check(condition()) { "condition not met in time" }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [VolumeLimiterServiceTest.MusicCheckCounter::class])
class VolumeLimiterServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val audio = app.getSystemService(AudioManager::class.java)!!
    private val koin get() = GlobalContext.get()
    private val preferences get() = koin.get<IUserPreferences>()
    /**
     * Kept so tearDown can destroy the service a test started, even when the test fails.
     */
    private var service: ServiceController<VolumeLimiterService>? = null

    @Before
    fun setUp() {
        InMemoryAndroidKeyStore.install()
        // install runs before awaitStartup, so the key store provider is registered by then.
        awaitStartup()
    }

    @After
    fun tearDown() {
        service?.destroy()
        stopKoin()
    }

    /** Starts limiting as the Main screen does; Robolectric only records the start, so the test runs it. */
    private fun startLimiting(): ServiceController<VolumeLimiterService> {
        assertTrue(runBlocking { koin.get<VolumeLimiterServiceController>().start() })
        // nextStartedService takes the intent the controller's start recorded; startCommand(0, 1)
        // passes flags 0 and start id 1.
        return Robolectric.buildService(VolumeLimiterService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1).also { service = it }
    }

    private fun music() = audio.getStreamVolume(STREAM_MUSIC)
    /**
     * getNotification returns null when nothing is posted under this id.
     */
    private fun postedNotification() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(4040)

    @Test
    fun startingLimitsWithTheNotificationAndItsTapActionAndStoppingEndsIt() = runBlocking {
        // NONE is stored before the start, so the first notification is posted without a tap
        // intent.
        preferences.writeNotificationClickAction(ContentActionId.NONE)
        val started = startLimiting()
        assertTrue(VolumeLimiterService.isRunning())
        assertNotNull(shadowOf(started.get()).lastForegroundNotification)

        // The first launch turned a music limit on.
        val limit = preferences.readVolumeLimits(DefaultSpeakers.allSpeakersOption, MUSIC).first()!!.selectedMax
        // Three steps above the stored maximum; the service brings music back down to the limit.
        audio.setStreamVolume(STREAM_MUSIC, limit + 3, 0)
        waitUntil { music() == limit }
        waitUntil { postedNotification()?.contentIntent == null }
        preferences.writeNotificationClickAction(ContentActionId.OPEN_APP)
        // Rebuilds the notification so it picks up the newly stored click action.
        koin.get<UpdateNotificationUseCase>().invoke()
        assertNotNull(postedNotification().contentIntent)

        koin.get<VolumeLimiterServiceController>().stop()
        // Stopping only records a stop intent in Robolectric, so the test destroys the service
        // itself next.
        assertEquals(VolumeLimiterService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        started.destroy()
        assertFalse(VolumeLimiterService.isRunning())
        // Once the service is destroyed, nothing is posted under that id any more.
        assertNull(postedNotification())
        // The check on headphones being unplugged stops listening with the service.
        assertTrue(shadowOf(app).registeredReceivers.none { it.intentFilter.hasAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY) })
    }

    @Test
    fun limitsFollowTheirSettingsAndTheCurrentOutputDevice() = runBlocking {
        val all = DefaultSpeakers.allSpeakersOption
        preferences.writeVolumeLimits(all, MUSIC, VolumeLimit(3, 5))
        preferences.writeVolumeLimits(all, RING, VolumeLimit(0, 2)) // off since the first launch
        // Ring starts at 6, above its maximum of 2, and stays there because its limit is off.
        audio.setStreamVolume(STREAM_RING, 6, 0)
        startLimiting()

        audio.setStreamVolume(STREAM_MUSIC, 12, 0)
        // Music at 12 is brought down to the maximum of 5.
        waitUntil { music() == 5 }
        assertEquals(6, audio.getStreamVolume(STREAM_RING))

        // A lower limit applies only once the feature is bought (allowed) and turned on.
        audio.setStreamVolume(STREAM_MUSIC, 1, 0)
        preferences.writeLowerLimitsEnabled(true)
        // The 200 ms pause gives the service time to react, so music still at 1 shows an enabled
        // but not allowed lower limit has no effect.
        Thread.sleep(200)
        assertEquals(1, music())
        preferences.writeLowerLimitsAllowed(true)
        // Now allowed and enabled, the minimum of 3 lifts music from 1 to 3.
        waitUntil { music() == 3 }

        // With separate speaker limits, plugging in headphones brings their limits in.
        preferences.writeSeparateLimitsAllowed(true)
        preferences.writeSeparateLimitsEnabled(true)
        // The wired speaker gets its own music range of 0 to 2.
        preferences.writeVolumeLimits(DefaultSpeakers.fromString("WIRED")!!, MUSIC, VolumeLimit(0, 2))
        val headphones = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build()
        // Sets the device port's role to sink by reflection, so the device reads as an output.
        ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(headphones, "mPort"), "mRole", AudioPort.ROLE_SINK)
        shadowOf(audio).addOutputDevice(headphones, true)
        // With the wired headphones now current, music falls from 3 to their maximum of 2.
        waitUntil { music() == 2 }
    }

    @Test
    fun theBatterySaverSettingPicksTheCheckStrategyWhileRunning() = runBlocking {
        // The counter is static state shared across tests, so it is reset first.
        MusicCheckCounter.calls.set(0)
        startLimiting()
        audio.setStreamVolume(STREAM_MUSIC, 15, 0)
        waitUntil { music() < 15 } // NONE: checked continuously, whether music plays or not
        // The default strategy does not ask whether music is playing, so the counter stays at 0.
        assertEquals(0, MusicCheckCounter.calls.get())

        preferences.writeBatterySaverLevel(BatterySaverLevel.WHEN_MUSIC_IS_NOT_PLAYING)
        // Switching the setting while running starts the strategy that calls isMusicActive.
        waitUntil { MusicCheckCounter.calls.get() > 0 }
    }

    @Test
    fun aCheckStrategyStoppedAndStartedAgainLeavesNoOldLoopRunning() {
        // The battery saver setting swaps strategies by stopping one and starting the other.
        for (strategy in listOf(koin.get<CheckVolumeContinuously>(), koin.get<CheckVolumeContinuouslyIfMusicIsPlaying>())) {
            val oldChecks = AtomicInteger()
            // Each strategy starts with a counting check, waits for at least one run, stops, and
            // starts again with an empty check. The count is read 100 ms after the restart,
            // letting any check already under way finish. If an old loop were still running, the
            // count would rise during the next 1.5 s.
            strategy.start { oldChecks.incrementAndGet() }
            waitUntil { oldChecks.get() > 0 }
            strategy.stop()
            strategy.start { }
            Thread.sleep(100)
            val checksAtStop = oldChecks.get()
            Thread.sleep(1500)
            strategy.stop()
            assertEquals(checksAtStop, oldChecks.get())
        }
    }

    /** Counts the checks whether music plays, which only the battery-saving strategy makes. */
    @Implements(AudioManager::class)
    class MusicCheckCounter : ShadowAudioManager() {
        @Implementation
        override fun isMusicActive(): Boolean = super.isMusicActive().also { calls.incrementAndGet() }

        companion object {
            val calls = AtomicInteger()
        }
    }
}

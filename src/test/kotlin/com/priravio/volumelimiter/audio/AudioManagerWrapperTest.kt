/*
 * Drives AudioManagerWrapper over Robolectric's AudioManager twice: once with a working
 * setStreamVolume, and once with a shadow that ignores it. Each test checks the resulting MUSIC
 * volume and the analytics calls that reached the recording fake behind the logger.
 */
package com.priravio.volumelimiter.audio

import android.content.Context
import android.media.AudioManager
import androidx.test.core.app.ApplicationProvider
import com.priravio.volumelimiter.Recorder
import com.priravio.volumelimiter.analytics.EventLoggerWithSpamPrevention
import com.priravio.volumelimiter.domain.GetBuildVersionUseCase
import com.priravio.volumelimiter.model.StreamType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioManager

@RunWith(RobolectricTestRunner::class)
class AudioManagerWrapperTest {
    @After
    fun tearDown() = stopKoin()

    private val recorder = Recorder()
    private val audioManager = ApplicationProvider.getApplicationContext<Context>().getSystemService(AudioManager::class.java)!!
    /**
     * The logger's clock is fixed at 100_000 ms, so time never advances within a test.
     */
    private val wrapper = AudioManagerWrapper(audioManager, EventLoggerWithSpamPrevention(recorder.proxy(), { 100_000L }), GetBuildVersionUseCase())

    @Test
    fun setChangesTheStreamVolume() {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0)

        // When the system applies the value directly, set returns true and logs no workaround
        // event.
        assertTrue(wrapper.set(StreamType.MUSIC, 4, null))
        assertEquals(4, wrapper[StreamType.MUSIC])
        assertEquals(emptyList<String>(), recorder.calls)
    }

    @Test
    @Config(shadows = [IgnoresSetStreamVolume::class])
    fun whenTheSystemIgnoresSetItStepsTheVolumeDownAndReportsTheWorkaround() {
        // setStreamVolume on the AudioManager is ignored under this shadow, so the starting index
        // of 10 is set through the shadow's own setter.
        Shadows.shadowOf(audioManager).setStreamVolume(10)

        assertTrue(wrapper.set(StreamType.MUSIC, 4, null))
        assertEquals(4, wrapper[StreamType.MUSIC])
        // Reaching 4 from 10 here needs the workaround, which is reported once with MUSIC and
        // true.
        assertEquals(listOf("volumeWorkaroundWasUsed(MUSIC, true)"), recorder.calls)
    }

    /** A device on which setStreamVolume does nothing, while the volume keys still work. */
    @Implements(AudioManager::class)
    class IgnoresSetStreamVolume : ShadowAudioManager() {
        /**
         * Doing nothing leaves the stream index unchanged, while the other ShadowAudioManager
         * methods keep working, so any change must come through those.
         */
        @Implementation
        override fun setStreamVolume(streamType: Int, index: Int, flags: Int) = Unit
    }
}

/*
 * Checks what the Application's own start leaves behind: a Koin graph where every definition
 * resolves, default limits on a fresh install, and the rescaled import of the old app's
 * SharedPreferences keys. Koin is stopped after each test because the next Application start
 * starts it again.
 */
package com.priravio.volumelimiter

import android.media.AudioManager
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.domain.ImportUserPreferencesUseCase
import com.priravio.volumelimiter.model.BatterySaverLevel
import com.priravio.volumelimiter.model.DefaultSpeakers
import com.priravio.volumelimiter.model.StreamType
import com.priravio.volumelimiter.model.VolumeLimit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApplicationTest {
    /**
     * Both are getters, so each use fetches from the Koin context current at that moment rather
     * than one left over from an earlier, stopped test.
     */
    private val koin get() = GlobalContext.get()
    private val preferences get() = koin.get<IUserPreferences>()

    @After
    fun tearDown() = stopKoin()

    @OptIn(KoinInternalApi::class)
    @Test
    fun theApplicationStartsKoinWithEveryDefinitionResolvable() {
        // distinct removes repeats, since a definition bound to extra types is registered under
        // more than one key.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        assertTrue(definitions.size > 50)
        // Resolving each definition by its primary type and qualifier throws on the first one
        // whose dependencies cannot be met.
        definitions.forEach { koin.get<Any>(it.primaryType, it.qualifier) }
    }

    @Test
    fun theFirstLaunchWithoutTheOldAppSetsDefaultLimitsWithOnlyMusicOn() = runBlocking {
        awaitStartup()

        val max = ApplicationProvider.getApplicationContext<MainApplication>().getSystemService(AudioManager::class.java)!!
            .getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        DefaultSpeakers.types.forEach { speaker ->
            assertEquals(VolumeLimit(0, (max + 3) / 4), preferences.readVolumeLimits(speaker, StreamType.MUSIC).first())
            assertTrue(preferences.readVolumeLimitEnabled(speaker, StreamType.MUSIC).first())
            assertFalse(preferences.readVolumeLimitEnabled(speaker, StreamType.RING).first())
        }
    }

    @Test
    fun theOldAppsSettingsAreImportedRescaledFromThirtySteps() = runBlocking {
        // commit writes synchronously, so the keys exist before the import call below.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
            .putBoolean("key_enable_volume_limit", true)
            .putBoolean("key_battery_saver", true)
            .putInt("key_max_music_volume_steps", 10)
            .putInt("key_max_ring_volume_steps", 30)
            .commit()

        awaitStartup()
        assertTrue(koin.get<ImportUserPreferencesUseCase>().invoke())

        val max = ApplicationProvider.getApplicationContext<MainApplication>().getSystemService(AudioManager::class.java)!!
            .getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val speaker = DefaultSpeakers.individualSpeakers.last()
        // (max * 10 + 29) / 30 rescales 10 of 30 old steps to the current range, rounding up. With
        // max 15 it gives 179 / 30 = 5.
        assertEquals((max * 10 + 29) / 30, preferences.readVolumeLimits(speaker, StreamType.MUSIC).first()?.selectedMax)
        assertTrue(preferences.readVolumeLimitEnabled(speaker, StreamType.MUSIC).first())
        // A limit at the old maximum of 30 steps is imported but not turned on.
        assertFalse(preferences.readVolumeLimitEnabled(speaker, StreamType.RING).first())
        assertEquals(BatterySaverLevel.WHEN_MUSIC_IS_NOT_PLAYING, preferences.readBatterySaverLevelFlow().first())
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = InMemoryAndroidKeyStore.install()
    }
}

/*
 * Builds SecureUserPreferences on a real Preferences DataStore file in a temporary folder, with
 * values protected by AesCryptography using keys from the in-memory key store. The tests check the
 * encrypted PIN round trip, per-speaker limits, the enabled-limits count and the notification
 * click action. setUp registers the key store provider before any crypto object is built. tearDown
 * cancels the scope to stop the DataStore's coroutines.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.stringPreferencesKey
import com.priravio.volumelimiter.DefaultDispatcherProvider
import com.priravio.volumelimiter.InMemoryAndroidKeyStore
import com.priravio.volumelimiter.domain.ProtectValueUseCase
import com.priravio.volumelimiter.model.DefaultSpeakers
import com.priravio.volumelimiter.model.StreamType
import com.priravio.volumelimiter.model.VolumeLimit
import com.priravio.volumelimiter.notification.action.content.ContentActionId
import com.priravio.volumelimiter.security.AesCryptography
import com.priravio.volumelimiter.security.Base64Converter
import com.priravio.volumelimiter.security.SecretKeyProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SecureUserPreferencesTest {
    @get:Rule
    val tempDir = TemporaryFolder()

    /**
     * DataStore runs its work in this scope; the explicit Job lets tearDown cancel that work.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())
    private lateinit var preferences: SecureUserPreferences

    @Before
    fun setUp() {
        InMemoryAndroidKeyStore.install()
        // TemporaryFolder gives each test a new root, so no stored values carry over between
        // tests.
        val storage = PreferenceDataStoreFactory.create(scope = scope) { File(tempDir.root, "test.preferences_pb") }
        val protectValue = ProtectValueUseCase(AesCryptography(SecretKeyProvider()), Base64Converter())
        preferences = SecureUserPreferences(storage, DefaultDispatcherProvider(), protectValue)
    }

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    @Test
    fun pinIsStoredEncryptedAndReadBack() = runBlocking {
        preferences.writePin("1234")

        assertEquals("1234", preferences.readPin())
        assertEquals("1234", preferences.readPinFlow().first())
        // Builds the same key name the class uses for the PIN, so the raw stored string can be
        // read without decryption.
        val key = stringPreferencesKey(preferences.buildKeyName("", SecureUserPreferences.PreferenceKeyType.PIN))
        val stored = preferences.storage.data.first()[key]
        // The stored value is not the plain PIN, yet decodeAndDecrypt turns it back into "1234".
        assertNotEquals("1234", stored)
        assertEquals("1234", preferences.protectValue.decodeAndDecrypt(stored))
    }

    @Test
    fun eachSpeakerKeepsItsOwnLimitAndEnabledLimitsAreCounted() = runBlocking {
        // Takes the first two speaker types from DefaultSpeakers.types.
        val (all, device) = DefaultSpeakers.types
        preferences.writeVolumeLimits(all, StreamType.MUSIC, VolumeLimit(0, 5))
        preferences.writeVolumeLimits(device, StreamType.MUSIC, VolumeLimit(2, 9))
        preferences.writeVolumeLimitEnabled(all, StreamType.MUSIC, true)
        preferences.writeVolumeLimitEnabled(device, StreamType.RING, true)
        preferences.writeVolumeLimitEnabled(device, StreamType.ALARM, false)

        assertEquals(VolumeLimit(0, 5), preferences.readVolumeLimits(all, StreamType.MUSIC).first())
        assertEquals(VolumeLimit(2, 9), preferences.readVolumeLimits(device, StreamType.MUSIC).first())
        // No limits were written for RING on this speaker, so the flow gives null.
        assertNull(preferences.readVolumeLimits(all, StreamType.RING).first())
        // Only the MUSIC limit for all counts at first. The device's enabled RING limit adds 1
        // only once separate limits are both enabled and allowed, so the count goes 1, 1, 2. The
        // ALARM limit stays uncounted because it was written as disabled.
        assertEquals(1, preferences.getEnabledLimitsCount())
        preferences.writeSeparateLimitsEnabled(true)
        assertEquals(1, preferences.getEnabledLimitsCount())
        preferences.writeSeparateLimitsAllowed(true)
        assertEquals(2, preferences.getEnabledLimitsCount())
    }

    @Test
    fun notificationClickActionIsWrittenAsIntAndReadBack() = runBlocking {
        // Checks the value is mapped back through both the one-shot getter and the flow.
        preferences.writeNotificationClickAction(ContentActionId.NONE)

        assertEquals(ContentActionId.NONE, preferences.getNotificationClickAction())
        assertEquals(ContentActionId.NONE, preferences.readNotificationClickAction().first())
    }
}

/*
 * Encrypts with AesCryptography over the in-memory key store and decrypts with a second instance
 * to show the key is found again by alias.
 */
package com.priravio.volumelimiter.security

import com.priravio.volumelimiter.InMemoryAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AesCryptographyTest {
    @After
    fun tearDown() = stopKoin()

    @Before
    fun setUp() = InMemoryAndroidKeyStore.install()

    @Test
    fun encryptedTextDecryptsBackWithTheStoredKeyAndIvInFront() {
        val crypto = AesCryptography(SecretKeyProvider())
        val encrypted = crypto.encrypt("1234")

        // The first byte holds 12, the IV length, so the IV fills bytes 1 to 12 and the ciphertext
        // starts at index 13.
        assertEquals(12, encrypted[0].toInt())
        assertNotEquals("1234", String(encrypted.copyOfRange(13, encrypted.size)))
        // A second instance finds the same key in the key store.
        assertEquals("1234", AesCryptography(SecretKeyProvider()).decrypt(encrypted))
    }
}

/*
 * Returns a symmetric key held in the Android Keystore under a given alias. If the alias is
 * absent, it first generates a key limited to GCM encryption and decryption without padding.
 */
package com.priravio.volumelimiter.security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import java.security.KeyStore

import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

internal class SecretKeyProvider {

    fun getOrCreateKey(
        alias: String,
        algorithm: String,
        keySize: Int
    ): SecretKey {
        // The Keystore must be loaded before it is queried, and repeated calls with one alias
        // return the stored key.
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
        return if (keyStore.containsAlias(alias)) {
            keyStore.getKey(alias, null) as SecretKey
        } else {
            createKey(alias, algorithm, keySize)
        }
    }

    private fun createKey(
        alias: String,
        algorithm: String,
        keySize: Int
    ): SecretKey {
        // Creating the key through the Keystore provider stores it under the alias, so later
        // lookups find it.
        val keyGenerator = KeyGenerator.getInstance(algorithm, ANDROID_KEY_STORE)
        val keyGenParams = KeyGenParameterSpec.Builder(
            alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(keySize)
            .build()

        keyGenerator.init(keyGenParams)
        return keyGenerator.generateKey()
    }

    internal companion object {
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
    }
}

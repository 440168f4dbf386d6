/*
 * Encrypts strings into self-contained byte arrays with AES-GCM and decrypts them back. Both
 * encrypt and decrypt fetch the key from SecretKeyProvider on every call and initialise this
 * thread's cipher. They then pack or unpack one layout: a one-byte IV length, the IV, then the
 * cipher text with the GCM tag that doFinal appends.
 */
package com.priravio.volumelimiter.security

import com.priravio.volumelimiter.util.Logger

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

internal class AesCryptography(private val secretKeyProvider: SecretKeyProvider) {

    private val cipher = object : ThreadLocal<Cipher>() {
        override fun initialValue(): Cipher = Cipher.getInstance("AES/GCM/NoPadding")
    }

    @Synchronized
    fun encrypt(plainText: String): ByteArray {
        // No IV is passed here, so the cipher supplies a fresh one, which is read back after
        // doFinal.
        cipher.get()!!.init(Cipher.ENCRYPT_MODE, getSecretKey())
        val cipherText: ByteArray = cipher.get()!!.doFinal(plainText.toByteArray())
        val iv = cipher.get()!!.iv
        return getEncryptedData(iv, cipherText)
    }

    /**
     * 1 byte for the IV size + the IV + the cipher text
     */
    internal fun getEncryptedData(iv: ByteArray, cipherText: ByteArray): ByteArray {
        // Example: a 12-byte IV and 20 bytes of cipher text give 33 bytes, with 12 as the first
        // byte.
        return byteArrayOf(iv.size.toByte()) + iv + cipherText
    }

    @Synchronized
    fun decrypt(encryptedData: ByteArray): String {
        val (iv, cipherText) = getIvAndCipherText(encryptedData)
        val spec = getGCMParameterSpec(iv)
        // Decryption must use the IV stored with the data and the same 128-bit tag length, or the
        // tag check in doFinal fails and throws.
        cipher.get()!!.init(Cipher.DECRYPT_MODE, getSecretKey(), spec)

        val plainTextBytes = cipher.get()!!.doFinal(cipherText)
        return plainTextBytes.toString(Charsets.UTF_8)
    }

    /**
     * First byte is the length, so grab the length of the IV first then grab the cipher text.
     */
    internal fun getIvAndCipherText(encryptedData: ByteArray): Pair<ByteArray, ByteArray> {
        val iv = getIv(encryptedData)
        if (iv.size != 12 && iv.size != 16) {
            Logger.w("Unexpected IV of ${iv.size} bytes?")
        }

        // The cipher text begins after the length byte and the IV, so for a 12-byte IV it starts
        // at index 13.
        val cipherText = getCipherText(encryptedData, iv.size)
        return iv to cipherText
    }

    private fun getCipherText(encryptedData: ByteArray, ivSize: Int) =
        encryptedData.sliceArray(ivSize + 1 until encryptedData.size)

    private fun getIv(encryptedData: ByteArray) = with(encryptedData.first()) {
        if (this != 12.toByte() && this != 16.toByte()) {
            Logger.w("Unexpected IV length of $this?")
        }

        // Takes bytes 1 through the length value, so a leading 12 yields indices 1..12. An
        // unexpected length only logs a warning and is still used.
        return@with encryptedData.sliceArray(1..this.toInt())
    }

    private fun getGCMParameterSpec(iv: ByteArray) = GCMParameterSpec(GCM_TAG_LENGTH, iv)

    private fun getSecretKey(): SecretKey = secretKeyProvider.getOrCreateKey(
        alias = SECRET_KEY_ALIAS,
        algorithm = ALGORITHM_AES,
        keySize = SECRET_KEY_NUM_BITS
    )

    companion object {
        private const val SECRET_KEY_ALIAS = "keep_it_secret_keep_it_safe"
        private const val SECRET_KEY_NUM_BITS = 128 // 128 bits for AES-GCM
        private const val ALGORITHM_AES = "AES"

        private const val GCM_TAG_LENGTH = 128 // GCM authentication tag length in bits
    }
}

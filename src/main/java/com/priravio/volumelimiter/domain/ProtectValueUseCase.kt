package com.priravio.volumelimiter.domain

import com.priravio.volumelimiter.security.AesCryptography
import com.priravio.volumelimiter.security.Base64Converter
import com.priravio.volumelimiter.util.Logger

internal class ProtectValueUseCase(
    private val aesCryptography: AesCryptography,
    private val base64Converter: Base64Converter
) {

    /**
     * Attempts to decode from base64, then decrypt using Aes encryption.
     * Return failures as null.
     */
    @Suppress("TooGenericExceptionCaught")
    fun decodeAndDecrypt(encryptedValue: String?): String? {
        // Null and empty input both return null without attempting to decode.
        if (encryptedValue.isNullOrEmpty()) return null

        return try {
            val decodedByteArray = base64Converter.decode(encryptedValue)
            aesCryptography.decrypt(decodedByteArray)
        } catch (e: Exception) {
            // Any failure, including malformed base64, is logged and mapped to null.
            Logger.e("Error decoding and decrypting: $e")
            null
        }
    }

    /**
     * Attempts to encrypt using Aes encryption, then encode to base64.
     * Return failures as null.
     */
    @Suppress("TooGenericExceptionCaught")
    fun encryptAndEncode(plainText: String): String? {
        // Empty input returns an empty string rather than null, so null here only signals an
        // encryption or encoding failure.
        if (plainText.isEmpty()) return ""

        return try {
            val encryptedByteArr = aesCryptography.encrypt(plainText)
            base64Converter.encode(encryptedByteArr)
        } catch (e: Exception) {
            Logger.e("Error encrypting and encoding: $e")
            null
        }
    }
}

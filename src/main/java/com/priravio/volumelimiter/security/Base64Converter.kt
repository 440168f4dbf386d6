/*
 * Converts between byte arrays and standard Base64 text with Kotlin's Base64.Default, which needs
 * an experimental-API opt-in.
 */
package com.priravio.volumelimiter.security

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

internal class Base64Converter {

    @OptIn(ExperimentalEncodingApi::class)
    fun encode(bytes: ByteArray): String = Base64.Default.encode(bytes)

    @OptIn(ExperimentalEncodingApi::class)
    fun decode(encodedString: String): ByteArray = Base64.Default.decode(encodedString)
}

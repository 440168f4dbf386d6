/*
 * Serves as a string-to-value transform for decrypted values. Because the matched class is String,
 * the input comes back unchanged, and null stays null.
 */
package com.priravio.volumelimiter.data

internal class ReadPinConverter(private val preferences: SecureUserPreferences) : (String?) -> Any? {
    override fun invoke(value: String?): Any? {
        // The subject is String::class, so the String branch is the one taken.
        return when (String::class) {
            Boolean::class -> value?.toBoolean() as String?
            Int::class -> value?.toIntOrNull() as String?
            Long::class -> value?.toLongOrNull() as String?
            String::class -> value
            else -> throw IllegalArgumentException("Unsupported type: ${String::class}")
        }
    }
}

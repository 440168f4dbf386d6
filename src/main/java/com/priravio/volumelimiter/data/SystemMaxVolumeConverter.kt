/*
 * Converts a decrypted string into an Int for use as a transform.
 */
package com.priravio.volumelimiter.data

class SystemMaxVolumeConverter(private val preferences: SecureUserPreferences) : (String?) -> Int? {
    override fun invoke(value: String?): Int? {
        // With Int::class as the subject, the toIntOrNull branch runs: "42" gives 42, while "abc"
        // or null gives null.
        return when (Int::class) {
            Boolean::class -> value?.toBoolean() as Int?
            Int::class -> value?.toIntOrNull()
            Long::class -> value?.toLongOrNull() as Int?
            String::class -> value as Int?
            else -> throw IllegalArgumentException("Unsupported type: ${Int::class}")
        }
    }
}

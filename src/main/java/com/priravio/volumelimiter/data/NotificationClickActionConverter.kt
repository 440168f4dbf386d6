/*
 * Parses text into an Int. The when subject is fixed to Int, so only toIntOrNull runs: "7" gives
 * 7, while "3000000000", "1.5" or null give null, so the cast holds.
 */
package com.priravio.volumelimiter.data

internal class NotificationClickActionConverter(private val preferences: SecureUserPreferences) :
    (String?) -> Int? {
    override operator fun invoke(value: String?): Int? {
        return when (Int::class) {
            Boolean::class -> value?.toBoolean()
            Int::class -> value?.toIntOrNull()
            Long::class -> value?.toLongOrNull()
            String::class -> value
            else -> throw IllegalArgumentException("Unsupported type: ${Int::class}")
        } as Int?
    }
}

/*
 * Turns stored text into an Int through the when's fixed Int branch, which calls toIntOrNull. "2"
 * becomes 2, while "abc", "" or null become null, and the Int? cast then succeeds.
 */
package com.priravio.volumelimiter.data

internal class ThemeOverrideConverter(private val preferences: SecureUserPreferences) :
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

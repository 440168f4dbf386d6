package com.priravio.volumelimiter.data

internal class NumAppLaunchesConverter(private val preferences: SecureUserPreferences) :
    (String?) -> Int? {
    override operator fun invoke(value: String?): Int? {
        // The subject is always Int, so the cast holds; "-5" parses to -5, while "5.0" gives null.
        return when (Int::class) {
            Boolean::class -> value?.toBoolean()
            Int::class -> value?.toIntOrNull()
            Long::class -> value?.toLongOrNull()
            String::class -> value
            else -> throw IllegalArgumentException("Unsupported type: ${Int::class}")
        } as Int?
    }
}

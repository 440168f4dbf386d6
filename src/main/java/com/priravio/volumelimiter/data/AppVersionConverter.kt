/*
 * Parses a stored string as an Int app version, giving null when the string is null or is not a
 * whole number.
 */
package com.priravio.volumelimiter.data

/**
 * Parses a stored string into the app version's value type (Int).
 */
class AppVersionConverter(private val preferences: SecureUserPreferences) :
    (String?) -> Any? {
    override fun invoke(stringValue: String?): Any? {
        return when (Int::class) {
            Boolean::class -> stringValue?.toBoolean()
            // The when subject is fixed to Int::class, so this branch runs: "42" gives 42, "4.2"
            // gives null.
            Int::class -> stringValue?.toIntOrNull()
            Long::class -> stringValue?.toLongOrNull()
            String::class -> stringValue
            else -> throw IllegalArgumentException("Unsupported type: ${Int::class}")
        }
    }
}

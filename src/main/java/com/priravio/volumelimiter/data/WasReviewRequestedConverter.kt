/*
 * Turns a stored string into the nullable Boolean this preference is read as.
 */
package com.priravio.volumelimiter.data

class WasReviewRequestedConverter(private val preferences: SecureUserPreferences) : (String?) -> Boolean? {
    // Parses a stored string value into the preference's Boolean type
    override fun invoke(value: String?): Boolean? {
        // The subject is always Boolean::class, so the Boolean branch runs: null stays null,
        // "TRUE" gives true and "yes" gives false.
        return when (Boolean::class) {
            Boolean::class -> value?.toBoolean()
            Int::class -> value?.toIntOrNull() as Boolean?
            Long::class -> value?.toLongOrNull() as Boolean?
            String::class -> value as Boolean?
            else -> throw IllegalArgumentException("Unsupported type: ${Boolean::class}")
        }
    }
}

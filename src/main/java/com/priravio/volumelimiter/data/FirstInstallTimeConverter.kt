package com.priravio.volumelimiter.data

/**
 * Parses a stored string into the first install time's value type (Long).
 */
class FirstInstallTimeConverter(private val preferences: SecureUserPreferences) :
    (String?) -> Any? {
    override fun invoke(stringValue: String?): Any? {
        // Only the Long branch is ever taken, so "9000000000" parses past the Int range;
        // unparsable or null input gives null.
        return when (Long::class) {
            Boolean::class -> stringValue?.toBoolean()
            Int::class -> stringValue?.toIntOrNull()
            Long::class -> stringValue?.toLongOrNull()
            String::class -> stringValue
            else -> throw IllegalArgumentException("Unsupported type: ${Long::class}")
        }
    }
}

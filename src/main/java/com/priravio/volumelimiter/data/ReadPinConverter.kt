package com.priravio.volumelimiter.data

/**
 * The subject is always String::class, so only the String branch runs and the input is returned
 * unchanged.
 */
internal class ReadPinConverter(private val preferences: SecureUserPreferences) : (String?) -> Any? {
    override fun invoke(encryptedPin: String?): Any? {
        return when (String::class) {
            Boolean::class -> encryptedPin?.toBoolean() as String?
            Int::class -> encryptedPin?.toIntOrNull() as String?
            Long::class -> encryptedPin?.toLongOrNull() as String?
            String::class -> encryptedPin
            else -> throw IllegalArgumentException("Unsupported type: ${String::class}")
        }
    }
}

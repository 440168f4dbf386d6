package com.priravio.volumelimiter.data

class SystemMaxVolumeConverter(private val preferences: SecureUserPreferences) : (String?) -> Int? {
    override fun invoke(encryptedInt: String?): Int? {
        // The subject is always Int::class, so only toIntOrNull runs: "42" gives 42, while null or
        // non-numeric text gives null.
        return when (Int::class) {
            Boolean::class -> encryptedInt?.toBoolean() as Int?
            Int::class -> encryptedInt?.toIntOrNull()
            Long::class -> encryptedInt?.toLongOrNull() as Int?
            String::class -> encryptedInt as Int?
            else -> throw IllegalArgumentException("Unsupported type: ${Int::class}")
        }
    }
}

package com.priravio.volumelimiter.data

internal class LastUpdateTimeConverter(private val preferences: SecureUserPreferences) :
    (String?) -> Long? {
    override operator fun invoke(value: String?): Long? {
        // The subject is fixed to Long, so only the Long branch runs; null or unparsable text like "12a"
        // gives null.
        return when (Long::class) {
            Boolean::class -> value?.toBoolean()
            Int::class -> value?.toIntOrNull()
            Long::class -> value?.toLongOrNull()
            String::class -> value
            else -> throw IllegalArgumentException("Unsupported type: ${Long::class}")
        } as Long?
    }
}

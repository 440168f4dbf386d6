package com.priravio.volumelimiter.data

import kotlin.reflect.KClass

internal class NotificationClickActionConverter(private val preferences: SecureUserPreferences) :
    (String?) -> Int? {
    override operator fun invoke(value: String?): Int? {
        val type: KClass<*> = Int::class
        // Only the Int branch runs; null, non-numeric text, or out-of-range text like "3000000000"
        // becomes null.
        return when (type) {
            Boolean::class -> value?.toBoolean()
            Int::class -> value?.toIntOrNull()
            Long::class -> value?.toLongOrNull()
            String::class -> value
            else -> throw IllegalArgumentException("Unsupported type: ${Int::class}")
        } as Int?
    }
}

package com.priravio.volumelimiter.data

/**
 * Parses a stored string into [T]. Supports Boolean, Int, Long and String; a null string gives null.
 */
internal inline fun <reified T> parseStoredValue(serializedValue: String?): T? =
    when (T::class) {
        // Any non-null string other than "true" (ignoring case) gives false, not null.
        Boolean::class -> serializedValue?.toBoolean()
        // A non-numeric or out-of-range string gives null.
        Int::class -> serializedValue?.toIntOrNull()
        Long::class -> serializedValue?.toLongOrNull()
        String::class -> serializedValue
        else -> throw IllegalArgumentException("Unsupported type: ${T::class}")
    } as T?

/**
 * Parses a stored boolean string; only "true" (ignoring case) gives `true`.
 */
internal fun parseBooleanOrNull(serializedValue: String?): Boolean? = parseStoredValue(serializedValue)

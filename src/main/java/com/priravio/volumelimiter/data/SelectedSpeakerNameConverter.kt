package com.priravio.volumelimiter.data

internal class SelectedSpeakerNameConverter(private val preferences: SecureUserPreferences) :
    (String?) -> String? {
    override operator fun invoke(value: String?): String? {
        // The subject is fixed to String, so the input passes through unchanged and null input returns
        // null.
        return when (String::class) {
            Boolean::class -> value?.toBoolean()
            Int::class -> value?.toIntOrNull()
            Long::class -> value?.toLongOrNull()
            String::class -> value
            else -> throw IllegalArgumentException("Unsupported type: ${String::class}")
        } as String?
    }
}

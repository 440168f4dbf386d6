/*
 * Converts an optional string into a typed value; the when subject is fixed at Boolean::class, so
 * only the Boolean branch runs.
 */
package com.priravio.volumelimiter.data

class TestProductAllowedStringConverter(private val preferences: SecureUserPreferences) :
    (String?) -> Any? {
    override fun invoke(value: String?): Any? {
        return when (Boolean::class) {
            // The match ignores case: "True" gives true, "no" or "0" give false, and null stays
            // null.
            Boolean::class -> value?.toBoolean()
            Int::class -> value?.toIntOrNull()
            Long::class -> value?.toLongOrNull()
            String::class -> value
            else -> throw IllegalArgumentException("Unsupported type: ${Boolean::class}")
        }
    }

}

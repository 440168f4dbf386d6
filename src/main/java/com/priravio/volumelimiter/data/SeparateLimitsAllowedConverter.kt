/*
 * Turns a stored string into a nullable Boolean through invoke, so an instance fits any (String?)
 * -> Boolean? parameter; preferences is kept but not read.
 */
package com.priravio.volumelimiter.data

import kotlin.reflect.KClass

internal class SeparateLimitsAllowedConverter(val preferences: SecureUserPreferences) : (String?) -> Boolean? {
    // Parses the stored string according to the requested value type.
    override operator fun invoke(value: String?): Boolean? {
        // Fixed to Boolean, so the when always takes its first branch.
        val requestedType: KClass<*> = Boolean::class

        return when {
            // toBoolean yields true only for "true" in any letter case, so "1" or "yes" give
            // false; null stays null.
            requestedType == Boolean::class -> value?.toBoolean()
            requestedType == Int::class -> value?.toIntOrNull() as Boolean?
            requestedType == Long::class -> value?.toLongOrNull() as Boolean?
            requestedType == String::class -> value as Boolean?
            else -> throw IllegalArgumentException("Unsupported type: ${Boolean::class}")
        }
    }
}

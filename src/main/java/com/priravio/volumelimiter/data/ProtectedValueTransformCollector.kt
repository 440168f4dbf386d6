/*
 * Decrypts each raw stored value, passes it through the transform, and emits the result, using the
 * default whenever the value is missing or the transform yields null.
 */
package com.priravio.volumelimiter.data

import kotlinx.coroutines.flow.FlowCollector

internal class ProtectedValueTransformCollector(
    private val collector: FlowCollector<Any?>,
    private val defaultValue: Any?,
    private val transform: (String?) -> Any?,
    private val preferences: SecureUserPreferences,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val result = if (value == null) {
            defaultValue
        } else {
            // A non-null value that is not a String makes this cast throw.
            val decoded = preferences.protectValue.decodeAndDecrypt(value as String)
            transform(decoded) ?: defaultValue
        }
        collector.emit(result)
    }
}

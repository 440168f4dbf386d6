/*
 * Wraps an upstream flow of raw stored values so that collectors receive decrypted, transformed
 * values, with the default in place of missing values or null transform results.
 */
package com.priravio.volumelimiter.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProtectedValueTransformFlow(
    private val upstream: Flow<Any?>,
    private val defaultValue: Any?,
    private val transform: (String?) -> Any?,
    private val preferences: SecureUserPreferences,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Every value is handled in upstream order before the next one arrives.
        upstream.collect(
            ProtectedValueTransformCollector(
                collector,
                defaultValue,
                transform,
                preferences
            )
        )
    }
}

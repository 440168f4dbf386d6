/*
 * Exposes the value stored under one preferences key as a flow that emits one value per upstream
 * snapshot.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProtectedValueFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collection starts a new upstream collection and wraps the downstream collector, so
        // values arrive in snapshot order.
        upstream.collect(ProtectedValueCollector(collector, key))
    }
}

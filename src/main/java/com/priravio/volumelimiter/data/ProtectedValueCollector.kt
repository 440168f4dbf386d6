/*
 * Adapts a collector of single values so that it receives the value stored under one key from each
 * preferences snapshot.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class ProtectedValueCollector(
    private val collector: FlowCollector<Any?>,
    private val key: Preferences.Key<Any?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // When the key is absent from a snapshot, null is emitted.
        collector.emit(value[key])
    }
}

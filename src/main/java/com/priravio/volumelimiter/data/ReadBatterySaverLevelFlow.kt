/*
 * Presents an integer flow as a flow of BatterySaverLevel by wrapping the downstream collector in
 * BatterySaverLevelCollector.
 */
package com.priravio.volumelimiter.data

import com.priravio.volumelimiter.model.BatterySaverLevel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadBatterySaverLevelFlow(private val upstream: Flow<Int>) : Flow<BatterySaverLevel> {
    /**
     * Each collect call collects upstream again with its own wrapper.
     */
    override suspend fun collect(collector: FlowCollector<BatterySaverLevel>) {
        upstream.collect(BatterySaverLevelCollector(collector))
    }

}

/*
 * Turns each raw integer from upstream into a BatterySaverLevel and passes it on to the wrapped
 * collector.
 */
package com.priravio.volumelimiter.data

import com.priravio.volumelimiter.model.BatterySaverLevel
import com.priravio.volumelimiter.model.DEFAULT_BATTERY_SAVER_LEVEL

import kotlinx.coroutines.flow.FlowCollector

class BatterySaverLevelCollector(
    private val collector: FlowCollector<BatterySaverLevel>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Integers that from cannot map, so it returns null, become DEFAULT_BATTERY_SAVER_LEVEL.
        val level = BatterySaverLevel.from(value) ?: DEFAULT_BATTERY_SAVER_LEVEL
        collector.emit(level)
    }

}

/*
 * Logs a failed protected-value read and emits the given default to the collector in place of a
 * value.
 */
package com.priravio.volumelimiter.data

import com.priravio.volumelimiter.util.Logger
import kotlinx.coroutines.flow.FlowCollector

suspend fun logProtectedValueError(
    collector: FlowCollector<Any?>,
    error: Throwable,
    defaultValue: Any?,
) {
    Logger.e("Error reading protected value flow: $error")
    collector.emit(defaultValue)
}

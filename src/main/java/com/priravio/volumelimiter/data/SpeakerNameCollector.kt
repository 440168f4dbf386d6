/*
 * Maps each raw stored value to a SpeakerName, using the initial value whenever no matching name
 * is found.
 */
package com.priravio.volumelimiter.data

import com.priravio.volumelimiter.model.DefaultSpeakers
import com.priravio.volumelimiter.model.SpeakerName
import kotlinx.coroutines.flow.FlowCollector

internal class SpeakerNameCollector(
    private val collector: FlowCollector<SpeakerName>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // When fromString yields null, INITIAL_VALUE is emitted. A non-String value makes the cast
        // throw.
        val result = DefaultSpeakers.fromString(value as String?) ?: DefaultSpeakers.INITIAL_VALUE
        collector.emit(result)
    }
}

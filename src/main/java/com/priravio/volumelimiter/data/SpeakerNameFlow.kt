package com.priravio.volumelimiter.data

import com.priravio.volumelimiter.model.SpeakerName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts stored speaker name strings into [SpeakerName] values, falling back to the initial value.
 */
class SpeakerNameFlow(private val upstream: Flow<Any?>) : Flow<SpeakerName> {
    /**
     * Each collection collects upstream again; every upstream emission yields exactly one
     * SpeakerName.
     */
    override suspend fun collect(collector: FlowCollector<SpeakerName>) {
        upstream.collect(SpeakerNameCollector(collector))
    }
}

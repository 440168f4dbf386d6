/*
 * Presents an integer flow as a flow of ContentActionId by wrapping the downstream collector in
 * ContentActionIdCollector.
 */
package com.priravio.volumelimiter.data

import com.priravio.volumelimiter.notification.action.content.ContentActionId

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadNotificationClickActionFlow(private val upstream: Flow<Int>) : Flow<ContentActionId> {
    /**
     * Each collect call collects upstream again with its own wrapper.
     */
    override suspend fun collect(collector: FlowCollector<ContentActionId>) {
        upstream.collect(ContentActionIdCollector(collector))
    }

}

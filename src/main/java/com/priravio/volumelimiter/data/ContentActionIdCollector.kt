/*
 * Turns each raw integer from upstream into a ContentActionId and passes it on to the wrapped
 * collector, in arrival order.
 */
package com.priravio.volumelimiter.data

import com.priravio.volumelimiter.notification.action.content.ContentActionId
import com.priravio.volumelimiter.notification.action.content.DEFAULT_CONTENT_ACTION

import kotlinx.coroutines.flow.FlowCollector

class ContentActionIdCollector(
    private val collector: FlowCollector<ContentActionId>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Integers that from cannot map, so it returns null, become DEFAULT_CONTENT_ACTION.
        val actionId = ContentActionId.from(value) ?: DEFAULT_CONTENT_ACTION
        collector.emit(actionId)
    }

}

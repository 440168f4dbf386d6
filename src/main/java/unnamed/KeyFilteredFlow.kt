/*
 * Collects the upstream flow through a KeyFilterCollector made from the caller's collector, one
 * preferences key and a mode derived from the kind byte.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KeyFilteredFlow(
    private val upstream: Flow<Any?>,
    private val key: Preferences.Key<*>,
    private val kind: Byte,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // Only kind 0 yields mode 0; any other byte, such as 1 or 7, yields mode 1.
            0.toByte() -> upstream.collect(
                KeyFilterCollector(
                    downstream = collector,
                    targetKey = key,
                    0
                )
            )

            else -> upstream.collect(
                KeyFilterCollector(
                    downstream = collector,
                    targetKey = key,
                    1
                )
            )
        }
    }
}

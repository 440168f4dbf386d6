package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class FlowEmitter(
    @JvmField val collectorId: ValueChannel,
    @JvmField val emitterId: Int
) : FlowTransformer {

    // Forwards the value tagged with this emitter's index, then yields.
    override suspend fun emit(value: Any?) {
        // Tags the value with emitterId for the collector, may suspend in send, then yields.
        val indexedValue = FlowValue(emitterId, value)
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            collectorId.send(continuation, indexedValue)
        }
        Yielder.yield()
    }
}

package unnamed

class FlowCollectJob(private val variant: Byte, private val holder: FlowHolder, private val source: FlowTransformer, private val input: Any? = null) {

    /**
     * Only variant 0 uses input; any other variant ignores it.
     */
    suspend fun run(scope: aq0) {
        // Variant 0 hands a single value to the transform; the other collects the upstream flow.
        if (variant.toInt() == 0) {
            holder.transform(source, input)
            return
        }

        val state = AdRequestState()
        holder.upstream.collect(FlowSink(state, scope, holder, source))
    }
}

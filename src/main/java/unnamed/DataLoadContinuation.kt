package unnamed

class DataLoadContinuation(
    private val transformer: Transform,
    private val dataSource: PrefKey,
    private val limit: Long?,
    private val variant: Byte,
) {

    suspend fun invoke(): Any? {
        return when (variant.toInt()) {
            // Reads the stored value, falling back to the default
            in 0..0x05 -> {
                val result = transformer.store.data.awaitFirstOrNull()
                // Null when nothing is stored and limit is null.
                result?.get(dataSource) ?: limit
            }
            // Writes the value
            else -> {
                transformer.write(dataSource, limit)
                Unit
            }
        }
    }
}

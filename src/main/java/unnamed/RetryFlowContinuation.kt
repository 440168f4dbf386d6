/*
 * Loads from the source when variant is 0, else reads its cache, wrapping either outcome with an
 * attempt count that comes from the source's counter when flag is true and from the constructor
 * otherwise.
 */
package unnamed

class RetryFlowContinuation(
    private val source: Source,
    private val attempt: Int,
    private val variant: Byte,
) {
    var flag: Boolean = false

    suspend fun invoke(): Any? {
        return when (variant.toInt()) {
            0 -> {
                val result = try {
                    source.load(flag)
                } catch (e: Throwable) {
                    // On failure the attempt count is refreshed only when the flag is set
                    val count = if (flag) source.attemptCounter().read().toInt() else attempt
                    FailureResult(e, count)
                }
                Result2(result, flag)
            }
            else -> {
                val result = source.cache.value.read(CacheReadLambda(3, null))
                val count = if (flag) source.attemptCounter().read().toInt() else attempt
                // A null cache read yields hash 0 and a null payload.
                CacheValue(result?.hashCode() ?: 0, count, result)
            }
        }
    }
}

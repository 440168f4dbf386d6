/*
 * Forwards delta and velocity postings to a ClassifierHolder only while enabled is true. When
 * disabled, both methods report zero.
 */
package unnamed

public class GatedClock(
    public val source: ClassifierHolder,
    public var enabled: Boolean
) : DeltaConnection {
    override fun postDelta(passId: Int, periodMicros: Long, remainingMicros: Long): Long {
        if (enabled) {
            if (!source.state.isBusy()) {
                // A busy state yields 0. Otherwise the remaining amount is projected, reversed,
                // consumed, reversed back and turned into an offset.
                return source.toOffset(source.reverse(source.state.consume(source.reverse(source.project(remainingMicros)))))
            }
        }
        return 0L
    }

    override suspend fun postVelocity(passId: Long, periodMicros: Long): PackedVector {
        var result = 0L
        if (enabled) {
            if (!source.flinging) {
                result = source.fling(periodMicros).packed()
            }
            // While already flinging, no fling starts and result stays 0 before the subtraction.
            result = PackedVector.subtract(periodMicros, result)
        }

        return PackedVector.of(result)
    }
}

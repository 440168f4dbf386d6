/*
 * Holds an immutable enabled flag, rate and interval, with equality and hashing over all three.
 * create builds a ThrottledNode from the given SourceContext with the flag and rate.
 */
package unnamed;

public final class ThrottleConfig implements NodeFactory {
    public final boolean enabled;
    public final float rate;
    public final long interval;

    public ThrottleConfig(boolean enabled, float rate, long interval) {
        this.enabled = enabled;
        this.rate = rate;
        this.interval = interval;
    }

    @Override
    public final NodeHandle create(SourceContext sourceContext) {
        // The interval is not passed to the node directly; the node can reach it only through this
        // ConfigSupplier, which wraps this config.
        ConfigSupplier listener = new ConfigSupplier(this);
        return new ThrottledNode(sourceContext, enabled, rate, listener);
    }

    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof ThrottleConfig) && this.enabled == ((ThrottleConfig) obj).enabled && FloatComparator.equal(this.rate, ((ThrottleConfig) obj).rate) && LongComparator.equal(this.interval, ((ThrottleConfig) obj).interval));
    }

    public final int hashCode() {
        int iHashCode = Boolean.hashCode(this.enabled) * 31;
        int iHashCode2 = AdEnumUtils.hashFloat(this.rate, iHashCode, 961);
        int seed = HashSeed.value;
        return Long.hashCode(this.interval) + iHashCode2;
    }
}

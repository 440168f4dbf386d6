/*
 * Bound function reference that forwards one argument to its receiver, choosing the call by the
 * variant byte. Variant 1 hands the argument as an entry to an EntryCollector. Every other variant
 * treats the argument as a Throwable and records it through AppLogger.record. Any result is
 * discarded and NoResult.INSTANCE is returned.
 */
package unnamed;

public final class FunctionAdapter extends BoundReference implements Converter {
    public final byte variant;

    public FunctionAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, byte variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    public FunctionAdapter(EntryCollector collector) {
        // Describes the collector's add method as a one-argument reference; variant 1 selects the
        // collect branch in invoke.
        super(1, collector, EntryCollector.class, "add", "add(Ljava/lang/Object;)Z", 8);
        this.variant = 1;
    }

    public FunctionAdapter(AppLogger logger) {
        // Variant 3 has no case of its own, so it falls to the default branch, which records the
        // throwable.
        super(1, logger, AppLogger.class, "recordException", "recordException(Ljava/lang/Throwable;Ljava/util/Map;)V", 0);
        this.variant = 3;
    }

    @Override
    public final Object invoke(Object argument) {
        byte variant = this.variant;
        NoResult unit = NoResult.INSTANCE;
        Object target = this.receiver;
        switch (variant) {
            case 0: {
                Throwable error = (Throwable) argument;
                AppLogger.record((AppLogger) target, error);
                return unit;
            }
            case 1: {
                CollectedEntry entry = (CollectedEntry) argument;
                ((EntryCollector) target).collect(entry);
                return unit;
            }
            case 2: {
                Throwable error = (Throwable) argument;
                AppLogger.record((AppLogger) target, error);
                return unit;
            }
            default: {
                Throwable error = (Throwable) argument;
                AppLogger.record((AppLogger) target, error);
                return unit;
            }
        }
    }
}

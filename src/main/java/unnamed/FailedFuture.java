package unnamed;

public final class FailedFuture {
    public final Throwable exception;

    static {
        new FailedFuture(new FailureException("Failure occurred while trying to finish a future.", (byte) 0));
    }

    public FailedFuture(Throwable th) {
        // Reads the flag so DebugFlags is initialized first.
        boolean debug = DebugFlags.enabled;
        // A null throwable fails here with NullPointerException before it is stored.
        th.getClass();
        this.exception = th;
    }
}

/*
 * Adapts a Runnable to a queued task, keeping the blocking flag and time in the QueuedTask fields
 * that toString prints; run simply delegates.
 */
package unnamed;

public final class TaskWrapper extends QueuedTask {
    public final Runnable runnable;

    /**
     * super takes isBlocking before nanoTime, the reverse of this constructor's order.
     */
    public TaskWrapper(Runnable runnable, long nanoTime, boolean isBlocking) {
        super(isBlocking, nanoTime);
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        this.runnable.run();
    }

    @Override
    public final String toString() {
        // The text looks like Task[Worker@<identityHex>, 1500, Non-blocking].
        StringBuilder sb = new StringBuilder("Task[");
        String simpleName = this.runnable.getClass().getSimpleName();
        sb.append(simpleName);
        sb.append('@');
        sb.append(DebugStrings.identityHex(this.runnable));
        sb.append(", ");
        sb.append(this.submissionTime);
        sb.append(", ");
        boolean isBlocking = this.blocking;
        sb.append(isBlocking ? "Blocking" : "Non-blocking");
        sb.append(']');
        return sb.toString();
    }
}

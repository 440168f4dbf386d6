/*
 * Holds an optional absolute deadline on the System.nanoTime clock and a separate relative
 * timeout, both set through chainable methods; throwIfReached checks only interruption and the
 * deadline.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class Timeout {
    public static final qz4 NONE = new qz4();
    public boolean hasDeadline;
    public long deadlineNanos;
    public long timeoutNanos;

    public Timeout clearDeadline() {
        // Only the flag is cleared; deadlineNanos keeps its old value but is no longer read.
        this.hasDeadline = false;
        return this;
    }

    public Timeout clearTimeout() {
        this.timeoutNanos = 0L;
        return this;
    }

    public long deadlineNanoTime() {
        if (this.hasDeadline) {
            return this.deadlineNanos;
        }
        Errors.illegalState("No deadline");
        return 0L;
    }

    public Timeout deadline(long j) {
        this.hasDeadline = true;
        this.deadlineNanos = j;
        return this;
    }

    public boolean hasDeadline() {
        return this.hasDeadline;
    }

    public void throwIfReached() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }
        // Comparing the difference with zero stays correct across nanoTime wraparound, and a
        // deadline equal to the current time already counts as reached.
        if (this.hasDeadline && this.deadlineNanos - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }

    public Timeout timeout(long j) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        timeUnit.getClass();
        if (j >= 0) {
            // The argument is taken as milliseconds, so timeout(5) stores 5,000,000 nanoseconds; 0
            // is accepted.
            this.timeoutNanos = timeUnit.toNanos(j);
            return this;
        }
        Errors.illegalArgument("timeout < 0: ", j);
        return null;
    }
}

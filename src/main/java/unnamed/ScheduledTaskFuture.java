/*
 * Adapts a scheduled job to ScheduledFuture: construction schedules a ScheduledTask bound to this
 * object, and delay, ordering and cancelTask all forward to the resulting future.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskFuture extends CancellableTask implements ScheduledFuture {
    public final ScheduledFuture future;

    public ScheduledTaskFuture(final TaskScheduler scheduler) {
        this.future = scheduler.schedule(new ScheduledTask(this, (byte) 23));
    }

    @Override
    public long getDelay(final TimeUnit unit) {
        return this.future.getDelay(unit);
    }

    @Override
    public int compareTo(final Object object) {
        return this.future.compareTo((Delayed) object);
    }

    @Override
    public void cancelTask() {
        // Interrupts a running task only if the state is a CancelSignal marked cancelled; any
        // other state cancels without interrupting.
        this.future.cancel(this.state instanceof CancelSignal signal && signal.cancelled);
    }
}

/*
 * Runnable with two behaviors chosen by kind: kind 0 delivers a delayed jz6 event through an xz6
 * emitter and then refreshes that emitter's u17 store, while kind 1 runs a PeriodicJob and
 * reschedules itself on a z03 scheduler.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object extra;
    public final long delayMillis;

    /**
     * Kind 0; a null emitter makes Objects.requireNonNull throw NullPointerException.
     */
    public DelayedTask(xz6 delayedEmitter, jz6 event, long delay) {
        this.kind = 0;
        this.target = event;
        this.delayMillis = delay;
        Objects.requireNonNull(delayedEmitter);
        this.extra = delayedEmitter;
    }

    /**
     * Kind 1; the dispatcher argument is not stored.
     */
    public DelayedTask(TaskDispatcher dispatcher, PeriodicJob task, z03 scheduler, long delay) {
        this.kind = 1;
        this.target = task;
        this.extra = scheduler;
        this.delayMillis = delay;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object extra = this.extra;
        long delayMillis = this.delayMillis;
        Object target = this.target;
        switch (kind) {
            case 0: {
                xz6 delayedEmitter = (xz6) extra;
                // After x() delivers the event with false and the delay, the emitter's e field is
                // cleared, then the store from ((ct6) a).n() runs o(), p() and C() with a new ay6,
                // in that order.
                delayedEmitter.x((jz6) target, false, delayMillis);
                delayedEmitter.e = null;
                u17 store = ((ct6) delayedEmitter.a).n();
                store.o();
                store.p();
                store.C(new ay6(store, null));
                break;
            }
            default: {
                ((PeriodicJob) target).run();
                z03 scheduler = (z03) extra;
                scheduler.getClass();
                // Runs the job and schedules this same task again after the delay (in minutes).
                s35 task = new s35(Executors.callable(this, null));
                // Because the callable wraps this same object, each completed run schedules the
                // next, so the job keeps repeating at that interval.
                ScheduledFuture<?> scheduled = scheduler.c.schedule(task, delayMillis, TimeUnit.MINUTES);
                x03 future = new x03(task, scheduled);
                future.a(new ListenerLambda(future, (byte) 24), v21.INSTANCE);
                break;
            }
        }
    }
}

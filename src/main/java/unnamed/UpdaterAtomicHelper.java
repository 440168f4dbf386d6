/*
 * Performs field writes and compare-and-set steps through five AtomicReferenceFieldUpdater
 * instances, one per field: a u1 waiter's thread and next link, and a v1 future's waiters,
 * listeners and state.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class UpdaterAtomicHelper extends k40 {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;

    public UpdaterAtomicHelper(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater waitersUpdater, AtomicReferenceFieldUpdater listenersUpdater, AtomicReferenceFieldUpdater stateUpdater) {
        super((byte) 10);
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.stateUpdater = stateUpdater;
    }

    /**
     * B and C use lazySet, an ordered write without a full fence, so other threads may see the
     * value later than after a volatile set.
     */
    @Override
    public final void B(u1 waiter, u1 next) {
        this.nextUpdater.lazySet(waiter, next);
    }

    @Override
    public final void C(u1 waiter, Thread thread) {
        this.threadUpdater.lazySet(waiter, thread);
    }

    @Override
    public final boolean d(v1 future, r1 expect, r1 update) {
        // Retries the compare-and-set while the field still holds expect and returns false only
        // once it holds some other value; e and f run the same loop on their own fields.
        do {
            if (this.listenersUpdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (this.listenersUpdater.get(future) == expect);
        return false;
    }

    @Override
    public final boolean e(v1 future, Object expect, Object update) {
        do {
            if (this.stateUpdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (this.stateUpdater.get(future) == expect);
        return false;
    }

    @Override
    public final boolean f(v1 future, u1 expect, u1 update) {
        do {
            if (this.waitersUpdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (this.waitersUpdater.get(future) == expect);
        return false;
    }
}

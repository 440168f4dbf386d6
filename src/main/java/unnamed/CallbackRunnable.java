/*
 * Defers one callback with an int argument until run(), where the $roomTables selector decides how
 * result is cast and called.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class CallbackRunnable implements Runnable {
    public final byte $roomTables;
    public final int index;
    public final Object result;

    public CallbackRunnable(Object result, int index, byte roomTables) {
        this.$roomTables = roomTables;
        this.result = result;
        this.index = index;
    }

    @Override
    public final void run() {
        // Selector 0 calls an IntConsumer and 1 calls a StatusListener, both with index, while any
        // other selector calls c with index + 1. If result has the wrong type for its selector, a
        // ClassCastException is thrown.
        switch (this.$roomTables) {
            case (byte) 0:
                ((IntConsumer) this.result).accept(this.index);
                return;
            case (byte) 1:
                ((StatusListener) this.result).onStatus(this.index);
                return;
            default:
                ((ads_mobile_sdk.rw3) this.result).c(this.index + 1);
                return;
        }
    }
}

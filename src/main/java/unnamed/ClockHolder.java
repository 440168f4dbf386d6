/*
 * Chooses one shared elapsed-time clock when the class loads: the nanosecond clock if a probe call
 * to SystemClock.elapsedRealtimeNanos succeeds, otherwise the millisecond clock.
 */
package unnamed;

import android.os.SystemClock;

public abstract class ClockHolder {
    public static final ElapsedClock clock;

    static {
        ElapsedClock elapsedClock;
        try {
            SystemClock.elapsedRealtimeNanos();
            elapsedClock = new NanosElapsedClock();
        }
        catch (Throwable throwable) {
            SystemClock.elapsedRealtime();
            elapsedClock = new MillisElapsedClock();
        }
        clock = elapsedClock;
    }
}

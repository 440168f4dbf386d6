/*
 * Answers time requests directly from the system wall clock.
 */
package com.priravio.volumelimiter.util;

public final class TimeProvider implements ITimeProvider {
    @Override
    public long currentTimeMillis() {
        // Milliseconds since the Unix epoch; this can jump backward if the system clock is reset.
        return System.currentTimeMillis();
    }
}

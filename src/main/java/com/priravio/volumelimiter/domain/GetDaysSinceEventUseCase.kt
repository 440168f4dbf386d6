/*
 * Converts an epoch-millisecond event time into whole days elapsed against the injected clock.
 */
package com.priravio.volumelimiter.domain

import com.priravio.volumelimiter.util.ITimeProvider
import java.util.concurrent.TimeUnit

class GetDaysSinceEventUseCase(private val timeProvider: ITimeProvider) {
    operator fun invoke(eventTime: Long): Long {
        if (eventTime == 0L) return Long.MAX_VALUE
        val currentTime = timeProvider.currentTimeMillis()
        // toDays truncates, so 47 hours elapsed gives 1 day.
        return TimeUnit.MILLISECONDS.toDays(currentTime - eventTime)
    }
}

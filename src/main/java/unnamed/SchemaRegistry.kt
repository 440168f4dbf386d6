/*
 * Derives a TimerResult from the start marker held by source and from the timeout settings, and
 * exposes it as a flow that emits once when collected and again on each source update. getStatus
 * maps the start value to a state, falling back to isWithinWindow, which depends on
 * remainingMillis and elapsedHours.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class SchemaRegistry(
    val source: CoroutineScope2,
    val timeout: TimeoutConfig,
    val clock: Clock,
) {

    // Recomputes the status whenever the source changes, plus one initial emission.
    val flow: Flow<TimerResult> = merge(
        source.updates().map { getStatus() },
        flow { emit(getStatus()) },
    )

    suspend fun elapsedHours(): Long {
        val start = source.startedAt()
        // Zero marks a timer that has not started, so nothing has elapsed.
        if (start == 0L) return 0
        val nowMs = System.currentTimeMillis()
        val elapsedMs = nowMs - start
        // A start later than now yields -1, which callers pass on.
        if (elapsedMs < 0) return -1
        // Truncates to whole hours: 5,400,000 ms gives 1.
        return elapsedMs / (1000L * 60 * 60)
    }

    suspend fun remainingMillis(): Long {
        val nowMs = timeout.timeoutMillis()
        val elapsed = elapsedHours()
        if (elapsed < 0) return -1
        // Subtracts the elapsedHours result from the timeoutMillis value.
        return nowMs - elapsed
    }

    suspend fun getStatus(): TimerResult {
        // The start value doubles as a marker for the terminal states.
        val start = source.startedAt()
        // The marker checks come before isWithinWindow because -1 and -2 are nonzero, so
        // hasStarted would count them as started.
        val state = when {
            start == -2L -> TimerState.EXPIRED_AND_PROCESSED
            start == -1L -> TimerState.EXPIRED_AND_DISMISSED
            start == 0L -> TimerState.NOT_STARTED
            isWithinWindow() -> TimerState.ACTIVE
            else -> TimerState.EXPIRED
        }

        // States other than ACTIVE report 0 remaining.
        val remaining = when (state) {
            TimerState.ACTIVE -> remainingMillis()
            else -> 0L
        }

        val current = timeout.availability()
        val availability = when {
            // A non-positive timeout forces NONE, whatever availability reports.
            timeout.timeoutMillis() <= 0L -> Availability.NONE
            else -> current
        }

        return TimerResult(state, remaining, availability)
    }

    suspend fun hasStarted(): Boolean = source.startedAt() != 0L

    suspend fun isWithinWindow(): Boolean {
        if (!hasStarted()) return false
        return remainingMillis() > 0L
    }

}

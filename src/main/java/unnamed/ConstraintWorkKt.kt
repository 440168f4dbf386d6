package unnamed

import kotlinx.coroutines.flow.first

private val logTag = DiagnosticLog.tag("ConstraintTrkngWrkr")

suspend fun runConstraintTracking(
    constraintTracker: ConstraintTracker,
    foregroundInfo: TrackedWork,
): Int {
    val tracked = constraintTracker.track(foregroundInfo)
    val onChange = ConstraintStateAction(foregroundInfo, null, 1)
    val observed = ActionFlow(tracked, onChange, 1)
    val unmet = UnmetStateFilter(observed, 0)
    // Waits for the first state in which the constraints are not met
    val state = unmet.first()
    // The cast throws if the filter ever lets through a state other than ConstraintsUnmet.
    return (state as ConstraintsUnmet).reason
}

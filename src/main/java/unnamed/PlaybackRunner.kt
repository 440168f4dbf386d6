/*
 * Runs one animation pass as a suspending call. It puts the initial velocity and target into the
 * source's state, marks the source running, and drives frames over a separate MotionState copy. It
 * reports how the run ended. endMotion is called both after a normal finish and on cancellation,
 * and the cancellation is then rethrown.
 */
package unnamed

import java.util.concurrent.CancellationException

internal class PlaybackRunner(
    private val source: AdSignalSource,
    private val input: Any?,
    private val request: MotionSpec,
    private val timeout: Long,
    private val callback: ((AdSignalSource) -> Unit)?,
) : suspend () -> MotionResult {

    override suspend fun invoke(): MotionResult {
        try {
            source.state.velocity = source.converter.toVector(input) as MotionVector
            val options = request.targetValue
            source.targetState.value = options
            source.runningState.value = true
            val player = source.state
            // Snapshot of the current state that the run updates frame by frame
            val tracks = MotionState(
                player.converter,
                player.valueState.value,
                copyVector(player.velocity),
                player.lastFrameTimeNanos,
                Long.MIN_VALUE,
                player.isRunning,
            )
            val query = ClampFlag()
            val hybrid = FrameCallback(source, tracks, callback, query, 0)
            KeyMapper.runFrames(tracks, request, timeout, hybrid)
            // The flag handed to the frame callback picks the end reason: if it is clamped the
            // result is BoundReached, otherwise Finished.
            val stopReason = if (query.clamped) MotionEndReason.BoundReached else MotionEndReason.Finished
            source.endMotion()
            return MotionResult(tracks, stopReason)
        } catch (e: CancellationException) {
            source.endMotion()
            throw e
        }
    }
}

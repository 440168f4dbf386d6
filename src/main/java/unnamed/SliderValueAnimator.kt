/*
 * Seeks the owner's transition to a fraction: a changed target resets the owner and retargets the
 * transition first, then the fraction is applied, and the call suspends until the animation is
 * awaited and finished.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Moves [owner] towards [target]; [value] is the target it had before this call.
class SliderValueAnimator(
    private val target: Any?,
    private val value: Any?,
    private val owner: SeekState,
    private val transition: TransitionDriver,
    private val fraction: Float
) {
    suspend fun animate(scope: CoroutineScope) {
        if (target != value) {
            owner.resetToInitial()
        } else {
            owner.currentAnimation = null
            // An unchanged target that is already reached needs no work, so nothing is applied or
            // awaited.
            if (owner.currentValue.value == target) return
        }

        val shouldInitialize = target == value
        // Retargeting happens only for a changed target, and play time restarts at zero before the
        // new target is stored.
        if (!shouldInitialize) {
            transition.updateTarget(target)
            transition.setPlayTime(0L)
            owner.targetValue.value = target
            transition.resetFraction(fraction)
        }

        owner.applyFraction(fraction)

        if (owner.clock.isRunning()) {
            scope.launch(block = AnimationTask(owner, null, 16))
        } else {
            owner.frameTimeNanos = Long.MIN_VALUE
        }

        owner.awaitAnimation()
        owner.finishAnimation()
    }
}

/*
 * Runs a suspending action on the optimizer, chosen by variant. Each branch passes the caller's
 * scope and controller to the optimizer inside a runner object.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ActionRunnerCoroutine(
    @JvmField val optimizer: BatteryOptimizer,
    @JvmField val controller: VolumeController,
    @JvmField val variant: Byte,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Any variant other than 0 requires the optimizer to be a BatteryOptimizerNode, or the
        // cast throws ClassCastException.
        when (variant) {
            0.toByte() -> {
                optimizer.runEach(ActionRunnerBlock(scope, controller))
            }
            else -> {
                (optimizer as BatteryOptimizerNode).runScoped(RunnerDelegate(scope, controller))
            }
        }
    }
}

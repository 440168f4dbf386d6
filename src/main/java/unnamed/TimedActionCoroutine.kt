/*
 * Runs the holder's task block with a 1500 ms time limit, then dismisses the controller.
 */
package unnamed

import kotlinx.coroutines.withTimeout

class TimedActionCoroutine(
    @JvmField val controller: VolumeController,
    @JvmField val holder: TaskHolder,
    @JvmField val priority: Dispatchers2,
) {
    suspend operator fun invoke() {
        try {
            withTimeout(1500L, TaskBlock(holder, 20))
        } finally {
            // Also runs after a timeout or cancellation. PreventUserInput priority skips the
            // dismiss.
            if (priority != Dispatchers2.PreventUserInput) {
                controller.dismiss()
            }
        }
    }
}

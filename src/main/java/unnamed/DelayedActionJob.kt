/*
 * Waits a fixed delay, writes the input through the action, then stores it on the target.
 */
package unnamed

import kotlinx.coroutines.delay

private class DelayedActionJob(
    private val kind: Byte,
    private val action: InputWriter,
    private val input: Input,
    private val target: Target,
) {
    suspend fun run() {
        delay(DelayConstants.DELAY)
        action.write(input)

        // Kind 0 selects the primary slot; any other kind selects the secondary one.
        if (kind == 0) {
            target.primary = input
        } else {
            target.secondary = input
        }
    }
}

/*
 * A Density that passes every conversion to the wrapped instance and adds a gate built from a
 * Mutex and two flags. awaitAndReset closes the gate, and cancel or finish opens it for coroutines
 * waiting in awaitFinished.
 */
package unnamed

import androidx.compose.ui.unit.Density
import kotlinx.coroutines.sync.Mutex

class GatedDensity(
    density: Density,
) : Density by density {

    private val gate = Mutex()
    private var finished = false
    private var cancelled = false

    fun cancel() {
        cancelled = true
        if (gate.isLocked) {
            gate.unlock()
        }
    }

    fun finish() {
        finished = true
        if (gate.isLocked) {
            gate.unlock()
        }
    }

    /**
     * Suspends until any earlier holder has released the lock, then clears both flags for the next
     * round.
     */
    suspend fun awaitAndReset() {
        gate.lock()
        finished = false
        cancelled = false
    }

    /**
     * Returns true if finished, false if cancelled
     */
    suspend fun awaitFinished(): Boolean {
        if (finished || cancelled) {
            return finished
        }

        // Locking and then unlocking at once only waits for the gate to open; it does not keep the
        // lock held.
        gate.lock()
        gate.unlock()
        return finished
    }
}

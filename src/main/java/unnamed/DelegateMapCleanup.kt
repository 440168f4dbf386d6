/*
 * Removes an indexed entry from a delegate map in two ways. DelegateMapCleanup hands the work to
 * the host's worker on the default context as a DelegateWorkerTask. DelegateMapCleanupStorage
 * waits for a retain duration read from a flag, with 60 seconds as the default, and then removes
 * the index from delegate.d.
 */
package unnamed

import ads_mobile_sdk.ir
import ads_mobile_sdk.k0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class DelegateMapCleanup(
  private val delegate: DelegateHost,
  private val index: Int,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    with(delegate.components.worker) {
      runOn(WorkerContext.Default, DelegateWorkerTask(this, index, null, 0))
    }
  }
}

class DelegateMapCleanupStorage(private val delegate: k0, private val index: Int) {
  suspend operator fun invoke(scope: CoroutineScope) {
    delegate.b.let { storage ->
      delay(
        storage.getFlag(
          "gads:ad_activity_delegate_map_retain_duration",
          60.seconds,
          ir.`a$16`,
        )
      )
    }
    // Runs only after the delay completes, so cancelling the scope during the wait leaves the
    // entry in place.
    delegate.d.remove(index)
  }
}

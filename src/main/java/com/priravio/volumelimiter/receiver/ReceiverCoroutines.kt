/*
 * Connects broadcast receivers to coroutines, handling errors and completing the pending broadcast
 * itself.
 */
package com.priravio.volumelimiter.receiver

import android.content.BroadcastReceiver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Runs [block] in a coroutine on [context] after onReceive returns: goAsync keeps the broadcast
 * open until the block ends. A failure of the block goes to [onError].
 */
fun BroadcastReceiver.launchIn(
    context: CoroutineContext,
    onError: (Throwable) -> Unit,
    block: suspend CoroutineScope.() -> Unit,
) {
    // goAsync must be called while onReceive is still running, before it returns.
    val pendingResult = goAsync()
    CoroutineScope(context).launch {
        try {
            block()
        } catch (e: CancellationException) {
            // Rethrown so that cancellation still cancels the coroutine instead of reaching
            // onError.
            throw e
        } catch (e: Exception) {
            onError(e)
        } finally {
            // Runs after success, a caught exception and cancellation alike, so the broadcast is
            // always released.
            pendingResult.finish()
        }
    }
}

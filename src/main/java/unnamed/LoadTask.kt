/*
 * Runs one save as a coroutine step: invoke makes a fresh copy through create and starts it, and
 * the first invokeSuspend calls saveWithRetry with this object as its continuation. If that call
 * suspends, the later resume sees started set and only rethrows a failure or returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

class LoadTask(
    @JvmField val loader: SettingsRepository,
    @JvmField val request: LoadRequest,
    @JvmField val forced: Boolean?,
    completion: Continuation<Any?>?,
    // Call-site tag (0..10); every variant behaves the same.
    @JvmField val variant: Byte,
): SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    // Set once the save has been started; a later resume only finishes the task.
    @JvmField var started: Boolean = false

    /**
     * Copies the captured fields onto the given completion; variants outside 0..9 become 10, so 12
     * or -1 both yield 10.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(
        scope: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> = LoadTask(
        loader,
        request,
        forced,
        completion as Continuation<Any?>,
        if (variant in 0..9) variant else 10.toByte()
    )

    override fun invoke(
        scope: CoroutineScope,
        continuation: Continuation<Any?>
    ): Any? = (create(scope, continuation) as LoadTask).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (started) {
            result.throwOnFailure()
            return Unit
        }
        result.throwOnFailure()
        started = true
        // The save's own result is dropped; only a COROUTINE_SUSPENDED return keeps the task
        // pending, anything else finishes it with Unit.
        val didSuspend = loader.saveWithRetry(request, forced, this) == suspended
        if(didSuspend) return suspended
        return Unit
    }
}

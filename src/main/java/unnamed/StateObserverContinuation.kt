// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of arity two that makes one suspending call on a SettingsSource:
 * owner.setPlaySound when kind is 0, owner.setAnalyticsOptedIn for any other kind, passing itself
 * as the continuation.
 */
internal class StateObserverContinuation(
    private val owner: SettingsSource,
    result: Continuation<Any?>?,
    private val kind: Byte,
) : SuspendLambda(2, result), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Returns a fresh copy with started false; any kind other than 0 becomes 1, which runs the
     * same else branch.
     */
    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<kotlin.Unit> = when (kind) {
        0.toByte() -> StateObserverContinuation(owner, completion as Continuation<Any?>, 0)
        else -> StateObserverContinuation(owner, completion as Continuation<Any?>, 1)
    }

    /**
     * Each invoke starts a new copy from create and drives its first step.
     */
    override fun invoke(
        arg: CoroutineScope,
        value: Continuation<Unit>
    ): Any? = when (kind) {
        0.toByte() -> (create(arg, value) as StateObserverContinuation)
            .invokeSuspend(Result.success(Unit))

        else -> (create(arg, value) as StateObserverContinuation)
            .invokeSuspend(Result.success(Unit))
    }

    /**
     * False before the owner call is made, true once it has been issued, so a later resume only
     * reports its result.
     */
    private var started = false
    override fun invokeSuspend(result: Result<Any?>): Any? = when (kind) {

        0.toByte() -> {
            when (started) {
                true -> {
                    if (started) {
                        result.getOrThrow()
                        Unit
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }

                else -> {
                    // A failed start result is rethrown before the owner is called.
                    result.getOrThrow()
                    started = true
                    // COROUTINE_SUSPENDED is passed up so the caller waits for the owner to resume
                    // this object; an immediate result is replaced by Unit.
                    when (owner.setPlaySound(this)) {
                        COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
                        else -> Unit
                    }
                }
            }
        }

        else -> {

            when (started) {
                true -> {
                    if (started) {
                        result.getOrThrow()
                        Unit
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }

                else -> {
                    result.getOrThrow()
                    started = true
                    when (owner.setAnalyticsOptedIn(this)) {
                        COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
                        else -> Unit
                    }
                }
            }
        }
    }
}

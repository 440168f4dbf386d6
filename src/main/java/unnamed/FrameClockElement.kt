/*
 * Suspends the caller until a frame arrives and returns what onFrame computes from that frame's
 * time in nanoseconds. The private constructor keeps a mode byte and two untyped slots, and each
 * public constructor fixes which types go in those slots. awaitFrame casts the slots back
 * according to the mode, so the constructors and the branches must stay in step.
 */
package unnamed

import android.view.Choreographer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Coroutine context element that runs frame callbacks from a [Choreographer], from a
 * [FrameSource], or from another clock once its [FrameGate] is open.
 */
class FrameClockElement private constructor(
    private val mode: Byte,
    private val first: Any,
    private val second: Any,
) : CoroutineContext.Element {

    /**
     * Mode 0 keeps the choreographer in first and the dispatcher in second.
     */
    constructor(choreographer: Choreographer, dispatcher: UiDispatcher) : this(0, choreographer, dispatcher)

    /**
     * Mode 1 gives each instance its own FrameAwaiterList, where its awaiters wait on the source.
     */
    constructor(frameSource: FrameSource) : this(1, frameSource, FrameAwaiterList(0))

    /**
     * Mode 2 wraps another element and pairs it with a new gate that this constructor does not
     * open.
     */
    constructor(delegate: FrameClockElement) : this(2, delegate, FrameGate())

    /**
     * In mode 0, runCatching catches an exception thrown by onFrame, so the caller resumes with a
     * failure and the frame callback does not throw.
     */
    suspend fun <R> awaitFrame(onFrame: (Long) -> R): R = when (mode.toInt()) {
        0 -> {
            val dispatcher = second as UiDispatcher
            val choreographer = first as Choreographer
            suspendCancellableCoroutine { co ->
                val callback = Choreographer.FrameCallback { frameTimeNanos ->
                    co.resumeWith(runCatching { onFrame(frameTimeNanos) })
                }
                if (dispatcher.choreographer == choreographer) {
                    // Same choreographer: let the dispatcher run the callback with its own frame.
                    synchronized(dispatcher.lock) {
                        dispatcher.toRunOnFrame.add(callback)
                        // Only the first waiter posts dispatchCallback, and later waiters just
                        // join toRunOnFrame, so at most one post is pending while the flag stays
                        // set.
                        if (!dispatcher.scheduledFrameDispatch) {
                            dispatcher.scheduledFrameDispatch = true
                            dispatcher.choreographer.postFrameCallback(dispatcher.dispatchCallback)
                        }
                    }
                    // Cancelling removes the callback under the same lock, so a later dispatch no
                    // longer finds it in the list.
                    co.invokeOnCancellation {
                        synchronized(dispatcher.lock) {
                            dispatcher.toRunOnFrame.remove(callback)
                        }
                    }
                } else {
                    // With a different choreographer, the callback is posted directly and unposted
                    // if the wait is cancelled.
                    choreographer.postFrameCallback(callback)
                    co.invokeOnCancellation { choreographer.removeFrameCallback(callback) }
                }
            }
        }
        1 -> suspendCancellableCoroutine { co ->
            val awaiter = FrameAwaiter()
            awaiter.continuation = co
            awaiter.onFrame = onFrame
            // Disposing the handle returned by register on cancellation withdraws the awaiter.
            val handle = (second as FrameAwaiterList).register(awaiter, first as FrameSource)
            co.invokeOnCancellation { handle.dispose() }
        }
        else -> {
            val gate = second as FrameGate
            // If the gate is already open, the caller does not suspend and goes straight to the
            // wrapped clock.
            val isOpen = synchronized(gate.lock) { gate.isOpen }
            // Wait until the gate is opened before asking the wrapped clock for a frame.
            if (!isOpen) {
                suspendCancellableCoroutine<Unit> { co ->
                    // The gate may have opened since the check above; then nobody would resume co.
                    synchronized(gate.lock) {
                        if (gate.isOpen) co.resumeWith(Result.success(Unit)) else gate.awaiters.add(co)
                    }
                    co.invokeOnCancellation {
                        synchronized(gate.lock) {
                            // Cancelled continuations are removed so that opening the gate later
                            // does not resume them.
                            gate.awaiters.remove(co)
                        }
                    }
                }
            }
            (first as FrameClockElement).awaitFrame(onFrame)
        }
    }

    /**
     * Every mode shares one key, so a context holds at most one FrameClockElement.
     */
    override val key: CoroutineContext.Key<*>
        get() = ContextKeys.frameClock
}

/*
 * Runs a continuation under a replacement context. getContext reports the supplied context, while
 * resumeWith passes each result straight to the delegate. For stack walking, the delegate is the
 * caller frame only when it is itself a CoroutineStackFrame, otherwise there is none.
 */
package unnamed;

public final class DelegatingContinuation implements Continuation2, CoroutineStackFrame {

    public final Continuation2 delegate;

    public final CoroutineContext context;

    public DelegatingContinuation(Continuation2 delegate, CoroutineContext context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object result) {
        delegate.resumeWith(result);
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation2 continuation = delegate;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }
}

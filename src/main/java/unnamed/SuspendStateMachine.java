/*
 * Resume state for suspendBlock, holding the callback, result and label between calls. Each resume
 * stores the result, sets label's sign bit, and calls suspendBlock again with null arguments and
 * itself.
 */
package unnamed;

public final class SuspendStateMachine extends Continuation {
    public Action callback;
    public Object result;
    public int label;

    public SuspendStateMachine(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override // unnamed.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ComposableLambda.suspendBlock(null, null, this);
    }
}

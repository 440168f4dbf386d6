/*
 * Resume state for the owner flow's execute call. On resume it stores the result, sets label's
 * sign bit with Integer.MIN_VALUE, and calls execute again with 0, null and itself.
 */
package unnamed;

public final class RetryContinuation extends Continuation {
    public final Flow owner;
    public ResultHolder callback;
    public Object result;
    public int label;

    public RetryContinuation(Flow owner, CallerContinuation caller) {
        super(caller);
        this.owner = owner;
    }

    @Override // unnamed.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.execute(0L, null, this);
    }
}

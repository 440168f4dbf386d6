/*
 * Resumption frame for WidgetUpdater.determineState: invokeSuspend records the incoming result,
 * sets the sign bit of label, then calls determineState again with this same object.
 */
package unnamed;

public final class DetermineStateContinuation extends Continuation3 {
    public boolean spilledFlag;
    public Object result;
    public int label;
    public final WidgetUpdater owner;

    public DetermineStateContinuation(WidgetUpdater updater, Continuation3 completion) {
        super(completion);
        this.owner = updater;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.determineState(this);
    }
}

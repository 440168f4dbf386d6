/*
 * Defers one StateController call to a Runnable: kind 0 runs update(false), and every other kind
 * runs finish().
 */
package unnamed;

public final class DeferredAction implements Runnable {
    public final byte kind;
    public final StateController target;

    public DeferredAction(StateController target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object target = this.target;
        // kind is fixed at construction, so each instance always performs the same call.
        switch (kind) {
            case 0:
                ((StateController) target).update(false);
                break;
            default:
                ((StateController) target).finish();
                break;
        }
    }
}

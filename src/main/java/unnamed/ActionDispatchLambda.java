/*
 * Sends one event to a stored callback, chosen by a mode byte fixed at construction, then returns
 * the shared unit result.
 */
package unnamed;

public final class ActionDispatchLambda implements Action {
    public final byte mode;
    public final Callback callback;

    public ActionDispatchLambda(Callback callback, byte b) {
        this.mode = b;
        this.callback = callback;
    }

    @Override // unnamed.Action
    public final Object invoke() {
        byte b = this.mode;
        ConfirmEvent confirm = ConfirmEvent.INSTANCE;
        DismissEvent dismiss = DismissEvent.INSTANCE;
        UnitResult unit = UnitResult.INSTANCE;
        Callback callback = this.callback;
        // Mode 0 sends start and mode 1 sends stop. Modes 3 and 5 send confirm. Modes 2 and 4, and
        // every other value including negatives, send dismiss, so mode 7 falls to default and
        // dismisses.
        switch (b) {
            case 0:
                callback.invoke(StartEvent.INSTANCE);
                return unit;
            case 1:
                callback.invoke(StopEvent.INSTANCE);
                return unit;
            case 2:
                callback.invoke(dismiss);
                return unit;
            case 3:
                callback.invoke(confirm);
                return unit;
            case 4:
                callback.invoke(dismiss);
                return unit;
            case 5:
                callback.invoke(confirm);
                return unit;
            default:
                callback.invoke(dismiss);
                return unit;
        }
    }
}

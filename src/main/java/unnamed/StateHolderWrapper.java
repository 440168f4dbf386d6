/*
 * Adds nothing to ObserverBase; its constructor only passes ProtoLiteBase up.
 */
package unnamed;

public final class StateHolderWrapper extends ObserverBase {
    public StateHolderWrapper(ProtoLiteBase base) {
        super(base);
    }
}

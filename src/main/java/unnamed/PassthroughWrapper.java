/*
 * Adds nothing to ObserverBase beyond passing the owner to its constructor.
 */
package unnamed;

public final class PassthroughWrapper extends ObserverBase {
    public PassthroughWrapper(ObserverOwner observerOwner) {
        super(observerOwner);
    }
}

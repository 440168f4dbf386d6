/*
 * A stateless context element, and all instances share the single static Key.
 */
package unnamed;

public final class CoroutineKeyElement extends AbstractCoroutineContextElement {
    public static final ContextKey Key = new ContextKey((byte) 28);

    public CoroutineKeyElement() {
        super(Key);
    }
}

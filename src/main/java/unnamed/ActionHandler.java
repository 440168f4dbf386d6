/*
 * Handles an Input with a continuation; the start and stop hooks by default just return
 * Unit2.INSTANCE.
 */
package unnamed;

public interface ActionHandler extends LifecycleAware {
    Object handle(Input input, Continuation2 continuation2);

    default Object onStart(Continuation2 continuation2) {
        return Unit2.INSTANCE;
    }

    default Object onStop(Continuation2 continuation2) {
        return Unit2.INSTANCE;
    }
}

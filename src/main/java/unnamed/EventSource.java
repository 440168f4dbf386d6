/*
 * Abstract producer whose subclasses build a BuiltEvent on request.
 */
package unnamed;

public abstract class EventSource {
    public abstract BuiltEvent build();
}

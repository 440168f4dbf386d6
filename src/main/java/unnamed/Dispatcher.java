/*
 * Single-method callback taking an int flag set and an untyped metadata object.
 */
package unnamed;

public interface Dispatcher {
    void dispatch(int flags, Object metadata);
}

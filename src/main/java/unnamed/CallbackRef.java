/*
 * Plain WeakReference subclass; holding one never keeps its referent reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class CallbackRef extends WeakReference {
    public CallbackRef(Object referent) {
        super(referent);
    }
}

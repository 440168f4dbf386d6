/*
 * Exposes a navigation target's type, count, params and callback through the NavigationTarget
 * getters. On execute it passes one value from the host node's current ComposeHost to the fallback
 * converter. When the state source is enabled and a pending state exists, the pending value is
 * delivered. Otherwise the host's committed value is delivered, so each execute calls fallback
 * exactly once.
 */
package unnamed;

import java.util.Map;

public final class DeferredNavigation implements NavigationTarget {

    public final int type;
    public final int count;
    public final Map params;
    public final Converter callback;
    public final StateSource state;
    public final FlagsHolder host;
    public final Converter fallback;


    public DeferredNavigation(int type, int count, Map params, Converter callback, StateSource state, FlagsHolder host, Converter fallback) {
        this.type = type;
        this.count = count;
        this.params = params;
        this.callback = callback;
        this.state = state;
        this.host = host;
        this.fallback = fallback;
    }

    @Override
    public final void execute() {
        HostNode node = this.host.node;
        boolean enabled = this.state.isEnabled();
        Converter fallback = this.fallback;
        // Prefer the pending value while the state source is enabled.
        if (enabled) {
            // The coordinator's current object is cast to ComposeHost, so any other type throws
            // ClassCastException here.
            PendingState pending = ((ComposeHost) node.coordinator.current).pending;
            if (pending != null) {
                fallback.invoke(pending.value);
                return;
            }
        }

        // Reached when the state source is disabled or when no pending state exists.
        fallback.invoke(((ComposeHost) node.coordinator.current).value);
    }

    @Override
    public final Map getParams() {
        return this.params;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final int getType() {
        return this.type;
    }

    @Override
    public final Converter getCallback() {
        return this.callback;
    }
}

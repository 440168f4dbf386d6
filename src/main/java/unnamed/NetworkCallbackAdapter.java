/*
 * Forwards ConnectivityManager callbacks to a StateListener or a NetworkTracker held in one Object
 * field and cast by mode in each callback. For a listener, a lost network reports
 * ConstraintsUnsatisfied(7) and a capability change reports ConstraintsSatisfied. For a tracker, a
 * lost network sets an all-false NetworkState, a capability change re-reads the state, and a
 * blocked-status change on the active network rebuilds the state with the new blocked flag.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/* Mode 0 reports changes to a StateListener, mode 1 updates a NetworkTracker. */
public final class NetworkCallbackAdapter extends ConnectivityManager.NetworkCallback {
    public static final int INITIAL_MODE;
    public final byte mode;
    /**
     * Each constructor pairs its mode with its target type, so the casts in the callbacks match.
     */
    public final Object target;

    static {
        INITIAL_MODE = 0;
    }

    public NetworkCallbackAdapter(StateListener listener) {
        super();
        mode = 0;
        this.target = listener;
    }

    public NetworkCallbackAdapter(NetworkTracker tracker) {
        super();
        mode = 1;
        target = tracker;
    }

    @Override
    public final void onLost(Network network) {
        // Throws NullPointerException on a null network before anything else runs.
        network.getClass();
        byte mode = this.mode;
        Object data = this.target;

        // Any mode other than 0 takes the tracker path.
        switch (mode) {
            case 0 -> {
                Logger.get();
                int i = NetworkLogging.LOG_ID;
                ((StateListener) data).invoke(new ConstraintsUnsatisfied(7));
            }
            default -> {
                Logger.get();
                int i = NetworkStateReader.LOG_ID;
                ((NetworkTracker) data).setState(new NetworkState(false, false, false, false, false));
            }
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        byte apMode = mode;
        Object data = target;

        network.getClass();
        capabilities.getClass();

        switch (apMode) {
            case 0 -> {
                Logger.get();
                int i = NetworkLogging.LOG_ID;
                ((StateListener) data).invoke(ConstraintsSatisfied.INSTANCE);
            }
            default -> {
                NetworkTracker k = (NetworkTracker) data;
                Logger.get();
                capabilities.toString();
                int i = NetworkStateReader.LOG_ID;
                // Rebuilds the state by querying the tracker's connectivity manager and keeps the
                // tracker's stored blocked flag.
                k.setState(NetworkStateReader.readState(k.connectivityManager, k.blocked));
            }
        }
    }

    @Override
    public void onBlockedStatusChanged(Network network, boolean blocked) {
        // Only mode 1 handles blocked changes; mode 0 uses the platform default.
        switch (mode) {
            case 1 -> {
                network.getClass();

                Network activeNetwork = ((NetworkTracker) target).connectivityManager.getActiveNetwork();
                // Changes for a network other than the active one are ignored, including when
                // there is no active network, since equals(null) is false.
                if (!network.equals(activeNetwork)) return;

                Logger.get();

                int i = NetworkStateReader.LOG_ID;
                NetworkTracker k = (NetworkTracker) target;
                NetworkState currentState = (NetworkState) k.cachedState;
                // The cached state, or else the tracker's initial state, supplies the four flags
                // kept unchanged.
                if (currentState == null) currentState = (NetworkState) k.initialState();
                NetworkTracker k2 = (NetworkTracker) target;

                // The lock makes the compare and set of blocked a single step, so an event
                // repeating the current value returns without publishing a new state.
                synchronized (k2.blockedLock) {
                    if (k2.blocked == blocked) return;
                    k2.blocked = blocked;
                }
                // Only the last flag changes; (true, true, false, true, false) becomes (true,
                // true, false, true, true) when blocked turns true.
                NetworkState newState = new NetworkState(
                        currentState.connected,
                        currentState.validated,
                        currentState.metered,
                        currentState.notRoaming,
                        blocked
                );
                StateTracker tracker = (NetworkTracker) target;
                tracker.setState(newState);
            }
            default -> super.onBlockedStatusChanged(network, blocked);
        }
    }
}

/*
 * Runs one remote API call whose outcome is delivered through a TaskSource, together with the list
 * of features the call needs. run invokes the remote operation nested inside the CallSpec, passing
 * the connection's client and the task source. A RemoteException becomes a failure Status through
 * reportStatus, and runtime errors fail the task directly. track stores the task source in the
 * tracker's map with the given flag and attaches a completion listener to the task.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Map;

public final class FeatureAwareCall extends ApiCall {
    public final TaskSource completionSource;
    public final CallSpec featureSet;
    public final StatusMapper resultCallback;

    public FeatureAwareCall(int method, CallSpec spec, TaskSource source, StatusMapper mapper) {
        super(method);
        this.completionSource = source;
        this.featureSet = spec;
        this.resultCallback = mapper;
        // Method code 2 combined with auto-resolving missing features is rejected at construction.
        if (method == 2 && spec.autoResolveMissingFeatures) {
            Logger.error("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
            throw null;
        }
    }

    @Override
    public final void reportStatus(Status status) {
        this.resultCallback.getClass();
        StatusException failure = StatusErrors.toException(status);
        this.completionSource.setFailure(failure);
    }

    @Override
    public final void reportFailure(Exception exception) {
        this.completionSource.setFailure(exception);
    }

    @Override
    public final void run(ClientConnection connection) {
        try {
            TaskSource source = this.completionSource;
            try {
                // Never runs; lets the RemoteException handlers below compile
                if (false) {
                    throw (DeadObjectException) null;
                }
                CallSpec spec = this.featureSet;
                ((RemoteCall) ((CallSpec) spec.delegate).delegate).accept(connection.client, source);
                return;
            } catch (DeadObjectException e) {
                // DeadObjectException is a subclass of RemoteException, so it is caught first and
                // rethrown to the caller rather than turned into a failed status.
                throw e;
            } catch (RemoteException e) {
                reportStatus(RemoteStatus.fromRemote(e));
                return;
            } catch (RuntimeException e) {
                // Runtime errors raised inside the remote call fail the task instead of
                // propagating out of run.
                source.setFailure(e);
                return;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void track(CallTracker tracker, boolean value) {
        Boolean flag = Boolean.valueOf(value);
        Map calls = tracker.calls;
        TaskSource source = this.completionSource;
        calls.put(source, flag);
        // The listener is built from the same tracker and source that were just put into the map.
        source.task.addCompleteListener(new TrackerRemoval(tracker, source, false));
    }

    @Override
    public final boolean shouldAutoResolveMissingFeatures(ClientConnection connection) {
        return this.featureSet.autoResolveMissingFeatures;
    }

    @Override
    public final ApiFeature[] requiredFeatures(ClientConnection connection) {
        return this.featureSet.features;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

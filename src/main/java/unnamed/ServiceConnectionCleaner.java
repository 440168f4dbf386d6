/*
 * Clears a ConnectionManager's service state when run, with the mode chosen by kind. Both modes do
 * nothing unless a binder is present, and both finish with manager.reset(). Mode 0 unbinds from
 * the stored Context, nulls the binder and connection, clears bound, and empties the pending list.
 * Other modes leave the binding in place.
 */
package unnamed;

import android.content.Context;
import android.os.IInterface;
import android.util.Log;

import java.util.ArrayList;

public final class ServiceConnectionCleaner implements Runnable {
    // 0: unbind and drop pending work, otherwise only drop the binder
    public final byte kind;
    public final ConnectionManager manager;

    public ServiceConnectionCleaner(ConnectionManager connectionManager, byte kind) {
        this.kind = kind;
        this.manager = connectionManager;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        ConnectionManager connectionManager = this.manager;
        switch (kind) {
            case 0:
                if (((IInterface) connectionManager.binder) != null) {
                    Log.isLoggable("ServiceConnMgrImpl", 4);
                    Context context = (Context) connectionManager.context;
                    BindingConnection connection = (BindingConnection) connectionManager.connection;
                    connection.getClass();
                    // Unbinding must come before the connection field is nulled, because
                    // unbindService needs that connection object.
                    context.unbindService(connection);
                    connectionManager.bound = false;
                    connectionManager.binder = null;
                    connectionManager.connection = null;
                    ArrayList arrayList = (ArrayList) connectionManager.pending;
                    // The list is locked on itself, so clearing is serialized with any other code
                    // that synchronizes on the same list.
                    synchronized (arrayList) {
                        arrayList.clear();
                    }
                    connectionManager.reset();
                }
                return;
            default:
                // Only the binder is dropped, so bound and connection keep their values and the
                // service stays bound.
                if (((IInterface) connectionManager.binder) != null) {
                    connectionManager.binder = null;
                    connectionManager.reset();
                }
                return;
        }
    }
}

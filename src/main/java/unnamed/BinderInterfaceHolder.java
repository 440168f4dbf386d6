/*
 * Wraps an IBinder so it can be passed as an IInterface; asBinder returns the binder given to the
 * constructor.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderInterfaceHolder implements IInterface {
    public final IBinder binder;

    public BinderInterfaceHolder(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}

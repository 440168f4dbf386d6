/*
 * Final binder proxy that hands an IBinder, a string and a byte to its base class.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends BaseBinderProxy implements RemoteInterface {
    public BinderProxy(IBinder iBinder, String string, byte b) {
        super(iBinder, string, b);
    }
}

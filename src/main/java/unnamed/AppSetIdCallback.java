/*
 * Adapts a step with Void input: the input is ignored and the result is the future that the
 * factory reached through appSetIdClient.b.f creates for the stored context.
 */
package unnamed;

import android.content.Context;

public final class AppSetIdCallback implements AsyncTransform {
    public final ads_mobile_sdk.ia appSetIdClient;
    public final Context context;

    public AppSetIdCallback(ads_mobile_sdk.ia appSetIdClient, Context context) {
        this.appSetIdClient = appSetIdClient;
        this.context = context;
    }

    @Override
    public final FutureResult apply(Object input) {
        Void ignored = (Void) input;
        return ((ContextualFutureFactory) this.appSetIdClient.b.f.get()).create(this.context);
    }
}

/*
 * Suspension state for the service's notification update. invokeSuspend stores the resumed value,
 * sets label's sign bit, and calls updateNotification again with this same object. That call can
 * then read result and label from this object.
 */
package unnamed;

import com.priravio.volumelimiter.service.VolumeLimiterService;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VolumeLimiterContinuation extends ContinuationImpl {
    public int label;
    public final VolumeLimiterService service;
    public Object result;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.service.updateNotification(this);
    }

    public VolumeLimiterContinuation(VolumeLimiterService volumeLimiterService, Continuation completion) {
        super(completion);
        this.service = volumeLimiterService;
    }
}

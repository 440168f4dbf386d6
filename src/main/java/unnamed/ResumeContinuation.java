/*
 * Continuation state for the suspending SettingsRepository.writeTimeRange: when resumed, it stores
 * the result, marks the label and calls that method again with itself.
 */
package unnamed;

public final class ResumeContinuation extends Continuation3 {
    public int label;
    public Object result;
    public SettingsRepository stateHolder;
    public long length;
    public long offset;
    public final SettingsRepository owner;

    public ResumeContinuation(SettingsRepository who, Continuation3 continuation_) {
        super(continuation_);
        owner = who;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        result = p0;
        // Sets the sign bit of label, the Kotlin coroutine marker for a resumed continuation.
        label |= Integer.MIN_VALUE;
        return SettingsRepository.writeTimeRange(owner, 0L, 0L, this);
    }
}

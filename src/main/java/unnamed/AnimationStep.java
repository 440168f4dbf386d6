/*
 * Starts an animation run when invoked with a frame time. It takes the animation's current time
 * converter and value, wraps them in a new AnimationState, hands that state to ConsentUtils.start
 * and then publishes it through the shared AdRequestState.
 */
package unnamed;

public final class AnimationStep implements Callback {
    public final AdRequestState spec;
    public final Object target;
    public final Animation ui;
    public final Timing update;
    public final StateHolder stateHolder;
    public final float values;
    public final Callback next;

    public AnimationStep(AdRequestState cancellable, Object obj, Animation animation, Timing timing, StateHolder animationState, float f, Callback callback) {
        this.spec = cancellable;
        this.target = obj;
        this.ui = animation;
        this.update = timing;
        this.stateHolder = animationState;
        this.values = f;
        this.next = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        long longValue = (Long) obj;
        AnimationConverter currentTime = this.ui.currentTime();
        Object currentValue = this.ui.currentValue();
        StateHolder animationState = this.stateHolder;
        Completion completion = new Completion(animationState, (byte) 1);
        Object t = this.target;
        Timing duration = this.update;
        // The same frame time is passed in two argument positions of the new state, and the
        // Completion is built around the shared stateHolder.
        AnimationState animationState2 = new AnimationState(t, currentTime, duration, longValue, currentValue, longValue, completion);
        ConsentUtils.start(animationState2, longValue, this.values, this.ui, this.stateHolder, this.next);
        // The state is published only after start has been called with it.
        this.spec.value = animationState2;
        return Unit2.INSTANCE;
    }
}

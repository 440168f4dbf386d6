/*
 * Hands each onValue index and value to FloatTarget.forwardValue, together with the target
 * supplied at construction.
 */
package unnamed;

public final class FloatForwarder extends FloatCallback {
    public final FloatTarget target;

    public FloatForwarder(FloatTarget target) {
        super(target);
        this.target = target;
    }

    @Override
    public final void onValue(int index, float value) {
        FloatTarget.forwardValue(this.target, index, value);
    }
}

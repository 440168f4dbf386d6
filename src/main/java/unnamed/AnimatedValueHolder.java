/*
 * Holds one animated float between from and to: valueState starts at from and backs getValue,
 * while animatable is built from the given spec, the k40.e converter and both endpoints.
 */
package unnamed;

public final class AnimatedValueHolder implements in4 {
    public final tg3 valueState;
    public boolean started;
    public boolean finished;
    public long lastFrameTime;
    public vs4 animatable;
    public Float from;
    public Float to;
    public final u12 owner;

    public AnimatedValueHolder(u12 owner, Float from, Float to, r12 spec) {
        w35 converter = k40.e;
        this.owner = owner;
        this.from = from;
        this.to = to;
        this.valueState = fr5.D(from);
        this.animatable = new vs4(spec, converter, this.from, this.to, null);
    }

    @Override
    public final Object getValue() {
        return this.valueState.getValue();
    }
}

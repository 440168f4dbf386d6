/*
 * Wraps one composable render call as a two-argument function: the id byte picks the renderer, and
 * invoke forwards the stored receiver, block, modifier and mask, with the composer taken from the
 * first argument.
 */
package unnamed;

public final class ComposableInvoker implements SuspendFunction2 {
    public final byte id;
    public final Modifier measurer;
    public final Converter block;
    public final Object receiver;
    public final int flags;
    public final byte mask;

    public ComposableInvoker(Object receiver, Converter action, Modifier text, int bindingAdapterPosition, int newMask, byte id) {
        this.id = id;
        this.receiver = receiver;
        block = action;
        measurer = text;
        flags = bindingAdapterPosition;
        mask = (byte) newMask;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Id 0 renders a Node through Layouts; every other id treats the receiver as
        // FeedbackState. The second argument is ignored, and flags get their lowest bit set before
        // updateChangedFlags.
        return switch (id) {
            case (byte) 0 -> {
                Layouts.render((Node) receiver, block, measurer, ((Composer) p0), IntUtils.updateChangedFlags(flags | 1), mask);
                yield Unit.INSTANCE;
            }
            default -> {
                FeedbackContent.render((FeedbackState) receiver, block, measurer, (Composer) p0, IntUtils.updateChangedFlags(flags | 1), mask);
                yield Unit.INSTANCE;
            }
        };
    }
}

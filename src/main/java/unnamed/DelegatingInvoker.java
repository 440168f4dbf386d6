/*
 * Captures every argument of one Painter.paint call so it can be replayed later as a two-argument
 * function whose first argument supplies the Composer.
 */
package unnamed;

public final class DelegatingInvoker implements SuspendFunction2 {
    public final PainterState state;
    public final Modifier modifier;
    public final float alpha;
    public final OutlineProvider style;
    public final long from;
    public final long size;
    public final Clock2 content;
    public final int flags;

    public DelegatingInvoker(
            PainterState base,
            Modifier contentDescription,
            float any,
            OutlineProvider transformOriginAsState,
            long updater,
            long changedMask,
            Clock2 transform,
            int bindingAdapterPosition
    ) {
        state = base;
        modifier = contentDescription;
        alpha = any;
        style = transformOriginAsState;
        from = updater;
        size = changedMask;
        content = transform;
        flags = bindingAdapterPosition;
    }

    /**
     * The second argument is not used. flags gets its lowest bit set and passes through
     * updateChangedFlags before the call, and the function always returns Unit.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        Painter.paint(
                state,
                modifier,
                alpha,
                style,
                from,
                size,
                content,
                (Composer) composer,
                IntUtils.updateChangedFlags(flags | 1)
        );
        return Unit.INSTANCE;
    }
}

/*
 * A callable that the composer runs to emit a text field's scrollable content. It turns the stored
 * field settings into one chained modifier and hands that, with a ContentLayerBody built from the
 * same settings, to LoadingView.layout. Each run constrains the height, may add a line limit,
 * remembers a layout callback keyed on the density object and picks the scroll modifier from the
 * scroller's orientation. The current selection is written to scrollerPosition.previousSelection,
 * so the next run can tell which edge moved.
 */
package unnamed;

public final class ScrollableContentLayer implements ap1 {
    public final FieldState fieldState;
    public final FieldDimensions density;
    /**
     * True when the constructor's minLinesFlag is nonzero; invoke turns this into a minimum of 1
     * line, otherwise 0.
     */
    public final boolean hasMinLines;
    public final int maxLines;
    public final boolean limitHeightByLines;
    public final ScrollerPosition scrollerPosition;
    public final FieldValue value;
    public final TextTransformation transformation;
    public final e03 leadingModifier;
    public final e03 trailingModifier;
    public final e03 innerModifier;
    public final e03 outerModifier;
    public final InputHandler inputHandler;
    public final SelectionController selectionController;
    public final boolean enabled;
    public final ImeSessionState imeState;
    public final aq0 scope;
    public final Converter onLayout;
    public final LayoutOptions options;
    public final KeyboardSettings keyboardSettings;

    public ScrollableContentLayer(FieldState fieldState, FieldDimensions density, int minLinesFlag, int maxLines,
            boolean limitHeightByLines, ScrollerPosition scrollerPosition, FieldValue value,
            TextTransformation transformation, e03 leadingModifier, e03 trailingModifier, e03 innerModifier,
            e03 outerModifier, InputHandler inputHandler, SelectionController selectionController, boolean enabled,
            ImeSessionState imeState, aq0 scope, Converter onLayout, LayoutOptions options,
            KeyboardSettings keyboardSettings) {
        this.fieldState = fieldState;
        this.density = density;
        this.hasMinLines = minLinesFlag != 0;
        this.maxLines = maxLines;
        this.limitHeightByLines = limitHeightByLines;
        this.scrollerPosition = scrollerPosition;
        this.value = value;
        this.transformation = transformation;
        this.leadingModifier = leadingModifier;
        this.trailingModifier = trailingModifier;
        this.innerModifier = innerModifier;
        this.outerModifier = outerModifier;
        this.inputHandler = inputHandler;
        this.selectionController = selectionController;
        this.enabled = enabled;
        this.imeState = imeState;
        this.scope = scope;
        this.onLayout = onLayout;
        this.options = options;
        this.keyboardSettings = keyboardSettings;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        FieldValue value = this.value;
        long selection = value.selection;
        yp1 composer = (yp1) composerArg;
        int changed = (Integer) changedArg;
        // The body runs only when composer.N accepts the changed bits; otherwise composer.Q is
        // called and nothing is laid out.
        if (composer.N(changed & 1, (changed & 3) != 2)) {
            FieldDimensions density = this.density;
            float minHeight = ((DpValue) density.minHeight.getValue()).value;
            // A nonzero minimum height also becomes the maximum and fixes the height: 56 gives
            // heightIn(56, 56), while 0 gives heightIn(0, NaN).
            float maxHeight = DpValue.areEqual(minHeight, 0.0F) ? Float.NaN : minHeight;
            e03 modifier = SizeModifiers.heightIn(b03.a, minHeight, maxHeight);
            int minLines = this.hasMinLines ? 1 : 0;
            int maxLines = this.maxLines;
            LineValidation.validateMinMax(minLines, maxLines);
            FieldState fieldState = this.fieldState;
            // The line-based height modifier is added only when limiting by lines is on and the
            // limits are not exactly 1 and Integer.MAX_VALUE. For example, minLines 1 with
            // maxLines 3 adds it, and minLines 1 with no maximum does not.
            if ((minLines != 1 || maxLines != Integer.MAX_VALUE) && this.limitHeightByLines) {
                modifier = modifier.l(new LineHeightModifier(fieldState, minLines, maxLines));
            }
            // The CapturingLambda is rebuilt and stored only when composer.h reports a changed
            // density or the slot still holds EmptyMarker.INSTANCE; otherwise the stored one is
            // reused.
            boolean densityChanged = composer.h(density);
            Object remembered = composer.K();
            if (densityChanged || remembered == EmptyMarker.INSTANCE) {
                remembered = new CapturingLambda(density, (byte) 9);
                composer.f0(remembered);
            }
            ko1 layoutResult = (ko1) remembered;
            ScrollerPosition position = this.scrollerPosition;
            ScrollOrientation orientation = (ScrollOrientation) position.orientation.getValue();
            int noSelection = SelectionRange.NONE;
            // Cursor offset: the selection edge that moved since the last pass, else its lower end.
            int cursor = (int) (selection >> 32);
            // Selection packs one edge into the high 32 bits and the other into the low 32 bits.
            // With previous (2, 5), a new (2, 7) gives cursor 7, a new (4, 5) gives 4, and an
            // unchanged (2, 5) falls back to SelectionRange.min.
            long previous = position.previousSelection;
            if (cursor == (int) (previous >> 32)) {
                cursor = (int) (selection & 0xffffffffL);
                if (cursor == (int) (0xffffffffL & previous)) {
                    cursor = SelectionRange.min(selection);
                }
            }
            // Stored before layout, so the next pass compares against this selection.
            position.previousSelection = selection;
            StyledText text = value.text;
            TransformResult transformed = TransformationSupport.apply(this.transformation, text);
            // Ordinal 0 uses DefaultAxisScrollModifier and 1 uses AlternateAxisScrollModifier; any
            // other ordinal calls WhenErrors.noBranchMatched and returns null without laying
            // anything out.
            int ordinal = orientation.ordinal();
            e03 scrollModifier;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    WhenErrors.noBranchMatched();
                    return null;
                }
                scrollModifier = new AlternateAxisScrollModifier(position, cursor, transformed, layoutResult);
            } else {
                scrollModifier = new DefaultAxisScrollModifier(position, cursor, transformed, layoutResult);
            }
            // The order of the l calls fixes the chain: clipped height constraints, the scroll
            // modifier, leading, trailing, field-state, inner and then outer modifiers.
            e03 combined = LayerModifiers.wrap(BoundsModifiers.clip(modifier)).l(scrollModifier)
                    .l(this.leadingModifier).l(trailingModifier).l(new FieldStateModifier(fieldState))
                    .l(innerModifier).l(outerModifier);
            InputHandler inputHandler = this.inputHandler;
            // inputHandler is used twice: it is attached to the modifier and also passed into
            // ContentLayerBody.
            LoadingView.layout(InteractionModifiers.attach(combined, inputHandler),
                    ir0.J(1412697320, new ContentLayerBody(selectionController, density, this.enabled, imeState, scope,
                            this.onLayout, value, options, keyboardSettings, inputHandler, maxLines), composer),
                    composer, 48);
        } else {
            composer.Q();
        }
        return k75.a;
    }
}

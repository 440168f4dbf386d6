/*
 * Measures one child while keeping only one of the incoming minimums. Vertical keeps the minimum
 * width, Horizontal keeps the minimum height, and the other minimum drops to 0 while both maximums
 * stay. The child's size is then coerced back into the original constraints, and placing the child
 * is left to a PlacementBlock.
 */
package unnamed;

public final class OrientationLayout extends LayoutNode implements MeasureModifier {

    public Orientation orientation;

    public ClickHandler alignment;

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        int minWidth = orientation != Orientation.Vertical ? 0 : Constraints.minWidth(constraints);
        int minHeight = orientation == Orientation.Horizontal ? Constraints.minHeight(constraints) : 0;
        Placeable placeable = measurable.measure(ConstraintsKt.create(minWidth, Constraints.maxWidth(constraints), minHeight, Constraints.maxHeight(constraints)));
        // For example, with width limits of 100 to 200 and Horizontal orientation, the child is
        // measured with a minimum width of 0, and a child 60 wide still gives a layout width of
        // 100.
        int width = PackedOffsets.coerce(placeable.width, Constraints.minWidth(constraints), Constraints.maxWidth(constraints));
        int height = PackedOffsets.coerce(placeable.height, Constraints.minHeight(constraints), Constraints.maxHeight(constraints));
        PlacementBlock placementBlock = new PlacementBlock(this, width, placeable, height, measureScope);
        return measureScope.layout(width, height, EmptyAlignmentLines.EMPTY, placementBlock);
    }
}

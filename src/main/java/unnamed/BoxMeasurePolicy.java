/*
 * Measures a box-style layout in which every child gets the same constraints and the box takes the
 * largest child width and height, never less than the incoming minimums. measure picks one of
 * three paths by child count (none, one or many). Each path passes the chosen size and a placement
 * object to scope.layout. The placement objects receive this policy as well as the sizes. Equality
 * and hashing cover both fields, so two policies with the same alignment and flag compare equal.
 */
package unnamed;

import java.util.List;

public final class BoxMeasurePolicy implements MeasureStrategy {
   public final BoxAlignment alignment;
   public final boolean propagateMinConstraints;

   public BoxMeasurePolicy(BoxAlignment alignment, boolean propagateMinConstraints) {
      this.alignment = alignment;
      this.propagateMinConstraints = propagateMinConstraints;
   }

   @Override
   public final MeasureOutcome measure(MeasureContext scope, List measurables, long constraints) {
      EmptyMapping noAlignmentLines = EmptyMapping.INSTANCE;
      if (measurables.isEmpty()) {
         // With no children the box takes exactly the minimum width and height from the
         // constraints.
         return scope.layout(ConstraintBits.minWidth(constraints), ConstraintBits.minHeight(constraints), noAlignmentLines, new SimpleLambda((byte) 17));
      }

      long childConstraints = constraints;
      if (!this.propagateMinConstraints) {
         // Children are measured without the minimum constraints
         childConstraints = constraints & -8589934589L;
      }

      if (measurables.size() == 1) {
         MeasurableChild child = (MeasurableChild) measurables.get(0);
         child.parentData();
         PlacedChild placeable = child.measure(childConstraints);
         // The floor comes from the parent's original constraints, not childConstraints, so under
         // a minimum width of 100 a 60-wide child still yields a 100-wide box.
         int width = Math.max(ConstraintBits.minWidth(constraints), placeable.width);
         int height = Math.max(ConstraintBits.minHeight(constraints), placeable.height);
         return scope.layout(width, height, noAlignmentLines, new SinglePlacement(placeable, child, scope, width, height, this));
      }

      PlacedChild[] placeables = new PlacedChild[measurables.size()];
      // The sizes sit in mutable holders because MultiPlacement is given the holder objects
      // themselves rather than plain ints.
      IntHolder boxWidth = new IntHolder();
      boxWidth.value = ConstraintBits.minWidth(constraints);
      IntHolder boxHeight = new IntHolder();
      boxHeight.value = ConstraintBits.minHeight(constraints);
      int count = measurables.size();

      for (int index = 0; index < count; ++index) {
         MeasurableChild child = (MeasurableChild) measurables.get(index);
         child.parentData();
         PlacedChild placeable = child.measure(childConstraints);
         placeables[index] = placeable;
         // Running maximum over all children, starting from the minimum: children 40 and 70 wide
         // under a minimum of 50 give a width of 70.
         boxWidth.value = Math.max(boxWidth.value, placeable.width);
         boxHeight.value = Math.max(boxHeight.value, placeable.height);
      }

      return scope.layout(boxWidth.value, boxHeight.value, noAlignmentLines, new MultiPlacement(placeables, measurables, scope, boxWidth, boxHeight, this));
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (other instanceof BoxMeasurePolicy) {
         BoxMeasurePolicy policy = (BoxMeasurePolicy) other;
         if (this.alignment.equals(policy.alignment) && this.propagateMinConstraints == policy.propagateMinConstraints) {
            return true;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      return this.alignment.hashCode() * 31 + Boolean.hashCode(this.propagateMinConstraints);
   }

   @Override
   public String toString() {
      return "BoxMeasurePolicy(alignment=" + this.alignment + ", propagateMinConstraints=" + this.propagateMinConstraints + ")";
   }
}

/*
 * Holds weight, fill and crossAxisAlignment with value-based equals, hashCode and toString; a new
 * instance starts at weight 0, fill true and no alignment.
 */
package unnamed;

public final class RowColumnParentData {
    public AlignmentSpec crossAxisAlignment;
    public boolean fill;
    public float weight;

    public RowColumnParentData() {
        weight = 0.0F;
        fill = true;
        crossAxisAlignment = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RowColumnParentData)) return false;

        RowColumnParentData that = (RowColumnParentData) other;

        // Float.compare counts NaN equal to NaN and 0.0 unequal to -0.0, unlike ==, which keeps
        // equals consistent with Float.hashCode.
        if (Float.compare(weight, that.weight) != 0) return false;
        if (fill != that.fill) return false;
        return EqualityUtils.areEqual(crossAxisAlignment, that.crossAxisAlignment);
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(weight);
        result = AdEnumUtils.hashWith(result * 31, 31, fill);

        AlignmentSpec alignment = crossAxisAlignment;

        return (result + (alignment == null ? 0 : alignment.hashCode())) * 31 + 0;
    }

    @Override
    public final String toString() {
        // flowLayoutData is always printed as null and is not a field of this class.
        return "RowColumnParentData(weight=" + weight + ", fill=" + fill + ", crossAxisAlignment=" + this.crossAxisAlignment + ", flowLayoutData=null)";
    }
}

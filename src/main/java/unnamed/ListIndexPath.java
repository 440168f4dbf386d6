/*
 * Describes a list-like level in an index path: each position is one integer, read from and
 * written as decimal text, and every position leads to the same inner path. getName and inner
 * together decide equality, hashing and toString. Negative positions are rejected with
 * IllegalArgumentException, and no upper bound is checked.
 */
package unnamed;

import java.util.List;

public abstract class ListIndexPath implements IndexPath {

    public final IndexPath inner;

    public ListIndexPath(IndexPath inner) {
        this.inner = inner;
    }

    /**
     * Text that NumberParsers.parseInt cannot read is passed to Errors.report with a message
     * naming it. If report returns, the index is 0, so "abc" would read as position 0.
     */
    @Override
    public final int parseIndex(String rawIndex) {
        Integer intIndexOrNull = NumberParsers.parseInt(rawIndex);
        if (intIndexOrNull != null) {
            return intIndexOrNull.intValue();
        }

        Errors.report(rawIndex.concat(" is not a valid list index"));
        return 0;
    }

    @Override
    public final int arity() {
        return 1;
    }

    @Override
    public final String formatIndex(int index) {
        return String.valueOf(index);
    }

    @Override
    public final DescriptorKind getDescriptor() {
        return ListIndexes.DESCRIPTOR;
    }

    /**
     * Every non-negative position, for example 0 or 42, gives back the same inner path.
     */
    @Override
    public final IndexPath getChild(int i) {
        if (i < 0) {
            throw new IllegalArgumentException(("Illegal index " + i + ", " + getName() + " expects only non-negative indices").toString());
        }
        return this.inner;
    }

    /**
     * Positions in a list have no children, so valid input always gets the empty list.
     */
    @Override
    public final List childrenOf(int commentNode) {
        if (commentNode < 0) {
            throw new IllegalArgumentException(("Illegal index " + commentNode + ", " + getName() + " expects only non-negative indices").toString());
        }
        return EmptyLists.EMPTY;
    }

    /**
     * Combines the same two parts that equals compares, inner scaled by 31 plus the name hash, so
     * equal paths hash alike.
     */
    @Override
    public final int hashCode() {
        return getName().hashCode() + (this.inner.hashCode() * 31);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ListIndexPath) {
            ListIndexPath otherListIndexPath = (ListIndexPath) other;
            return KeyComparator.matches(this.inner, otherListIndexPath.inner) && KeyComparator.matches(getName(), otherListIndexPath.getName());
        }
        return false;
    }

    @Override
    public final String toString() {
        return getName() + "(" + this.inner + ')';
    }
}

/*
 * Provides a List base class whose index-based mutators always throw
 * UnsupportedOperationException. Equality, hashing and searching are built only from size(),
 * iterator() and listIterator(). equals, hashCode and indexOf walk forward with iterator(), and
 * lastIndexOf walks backward from listIterator(size()). Iteration and subList return
 * ReadOnlyIterator, ReadOnlyListIterator and SubList objects that wrap this list.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class AbstractReadOnlyList extends BaseCollection implements List {
    public AbstractReadOnlyList() {}

    /**
     * The four index-based mutators are final and throw on every call, so no subclass can make the
     * list writable through them.
     */
    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Equal to any List of the same size whose elements match pairwise in order, compared
     * null-safely by KotlinUtils.areEqual; sizes are checked first so the paired next() calls on
     * the other list stay within its elements.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof List)) {
            return false;
        }
        final var obj = (List<?>) other;
        if (size() == obj.size()) {
            final var iterator = obj.iterator();
            for (Object _item : this) {
                if (!KotlinUtils.areEqual(_item, iterator.next())) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the List hash recurrence, so equal lists of other classes hash alike; e.g. elements [a,
     * null] give (31 + a.hashCode()) * 31.
     */
    @Override
    public final int hashCode() {
        int i = 1;
        for (final var item : this) {
            i = i * 31 + (item != null ? item.hashCode() : 0);
        }

        return i;
    }

    @Override
    public int indexOf(Object element) {
        // The counter advances only after a non-matching element, so the first match's position is
        // returned, or -1 when nothing matches.
        int i = 0;
        for (final var iterator3 = iterator(); iterator3.hasNext(); ++i) {
            if (KotlinUtils.areEqual(iterator3.next(), element)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Iterator iterator() {
        return new ReadOnlyIterator(this, (byte) 0);
    }

    /**
     * Walks backward from the end; after previous() returns a match, nextIndex() is that element's
     * position, e.g. a match in the last slot of a 3-element list gives 2.
     */
    @Override
    public int lastIndexOf(Object element) {
        final var iterator = listIterator(size());
        while (iterator.hasPrevious()) {
            if (KotlinUtils.areEqual(iterator.previous(), element)) {
                return iterator.nextIndex();
            }
        }

        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }

    /**
     * Bounds are forwarded as given; this method does no range checks itself.
     */
    @Override
    public List subList(int fromIndex, int toIndex) {
        return new SubList(this, fromIndex, toIndex);
    }

    public AbstractReadOnlyList(int ignored) {}
}

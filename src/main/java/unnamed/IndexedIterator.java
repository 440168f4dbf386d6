/*
 * Walks positions 0 to size-1 through getItem and allows one removal per next() through removeAt,
 * keeping index and size in step with the shrinking source.
 */
package unnamed;

import java.util.Iterator;

public abstract class IndexedIterator implements Iterator, ta2 {
    public int index;
    public int size;
    public boolean canRemove;

    public abstract Object getItem(int i);

    public abstract void removeAt(int i);

    public IndexedIterator(int i) {
        this.size = i;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            Object item = getItem(this.index);
            this.index++;
            this.canRemove = true;
            return item;
        }
        ErrorThrower.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            DividerHost.illegalState("Call next() before removing an element.");
            throw null;
        }
        // After next() returned position 2, index is 3; this steps it back to 2, calls
        // removeAt(2), drops size by one and requires another next() before the next removal.
        removeAt(--this.index);
        this.size--;
        this.canRemove = false;
    }
}

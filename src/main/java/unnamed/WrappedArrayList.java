/*
 * List view backed by an ArrayList: size, clear and the element operations go to that list, and
 * iteration uses qz3 cursors over this view.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

// Every index is mapped through pe0 before it reaches the backing list.
public final class WrappedArrayList extends d1 {
    public final ArrayList items;

    public WrappedArrayList(ArrayList list) {
        super(0);
        this.items = list;
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final void add(int index, Object obj) {
        ArrayList arrayList = this.items;
        // Insertion positions go through pe0.D0, not the pe0.C0 mapping used by get, set and b.
        arrayList.add(pe0.D0(this, index), obj);
    }

    @Override
    public final Object b(int i) {
        ArrayList arrayList = this.items;
        return arrayList.remove(pe0.C0(this, i));
    }

    @Override
    public final void clear() {
        this.items.clear();
    }

    @Override
    public final Object get(int i) {
        ArrayList arrayList = this.items;
        return arrayList.get(pe0.C0(this, i));
    }

    @Override
    public final Iterator iterator() {
        // iterator() and listIterator() both start at position 0; listIterator(i) starts at i.
        return new qz3(this, 0);
    }

    @Override
    public final ListIterator listIterator() {
        return new qz3(this, 0);
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new qz3(this, i);
    }

    @Override
    public final Object set(int i, Object obj) {
        ArrayList arrayList = this.items;
        return arrayList.set(pe0.C0(this, i), obj);
    }
}

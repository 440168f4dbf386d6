/*
 * A Map backed by SimpleArrayMap's hash and key/value arrays that adds bulk key operations and Map
 * views. Each view is created on first request and kept in a field, so repeated calls return the
 * same view object.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ArrayMap extends SimpleArrayMap implements Map {
    public KeySetView keySetView;
    public EntrySetView entrySetView;
    public ValuesView valuesView;

    public ArrayMap() {
    }

    public ArrayMap(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public final Set entrySet() {
        EntrySetView view = this.entrySetView;
        if (view == null) {
            view = new EntrySetView(this, (byte) 0);
            this.entrySetView = view;
        }
        return view;
    }

    /**
     * Returns true for an empty collection, and otherwise stops at the first key that is absent.
     */
    public final boolean containsAllKeys(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!super.containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reports a change by comparing the size before and after, so duplicate or absent keys are
     * harmless and the result is true if at least one key was removed.
     */
    public final boolean removeAllKeys(Collection collection) {
        int oldSize = this.size;
        for (Object key : collection) {
            super.remove(key);
        }
        if (oldSize != this.size) {
            return true;
        }
        return false;
    }

    @Override
    public final Set keySet() {
        KeySetView view = this.keySetView;
        if (view == null) {
            view = new KeySetView(this);
            this.keySetView = view;
        }
        return view;
    }

    @Override
    public final void putAll(Map map) {
        int oldSize = this.size;
        // Capacity assumes no keys overlap: with 3 entries and a 2-entry argument, hashes grows to
        // length 5 and array to 10, because array holds a key and a value for each slot;
        // overlapping keys only leave spare room.
        int newSize = map.size() + oldSize;
        int expectedSize = this.size;
        int[] originalHashes = this.hashes;
        // Grow the backing arrays once before inserting the new entries.
        if (originalHashes.length < newSize) {
            this.hashes = Arrays.copyOf(originalHashes, newSize);
            this.array = Arrays.copyOf(this.array, newSize * 2);
        }
        // Entries go in one at a time through put; if the size no longer matches the value read on
        // entry, a concurrent-modification error is raised and nothing is inserted.
        if (this.size == expectedSize) {
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                put(entry.getKey(), entry.getValue());
            }
            return;
        }
        Checks.throwConcurrentModification();
    }

    @Override
    public final Collection values() {
        ValuesView view = this.valuesView;
        if (view == null) {
            view = new ValuesView(this);
            this.valuesView = view;
        }
        return view;
    }
}

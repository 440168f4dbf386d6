/*
 * Walks through one iterator and then the other. With kind 1, each element becomes a StringKey:
 * Integers from the first iterator through toString, and Strings from the second as they are.
 */
package unnamed;

import java.util.Iterator;

public final class MergedIterator implements Iterator {
    /**
     * Set to 0 by the two-argument constructor and to 1 by the three-argument one; any value other
     * than 0 takes the StringKey path.
     */
    public final byte kind;

    public final Iterator first;
    public final Iterator second;

    public MergedIterator(Iterator first, Iterator second) {
        this.kind = 0;
        this.first = first;
        this.second = second;
    }

    public MergedIterator(StringKeySource source, Iterator first, Iterator second) {
        this.kind = 1;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean hasNext() {
        boolean result;
        switch (this.kind) {
            case 0:
                result = this.first.hasNext() || this.second.hasNext();
                break;
            default:
                result = this.first.hasNext() ? true : this.second.hasNext();
        }

        return result;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                // Once both iterators are exhausted, kind 0 leaves the outcome to second.next(),
                // while kind 1 calls KotlinErrors.throwNoSuchElement.
                return this.first.hasNext() ? this.first.next() : this.second.next();
            default:
                StringKey key;
                if (this.first.hasNext()) {
                    key = new StringKey(((Integer) this.first.next()).toString());
                } else if (this.second.hasNext()) {
                    key = new StringKey((String) this.second.next());
                } else {
                    KotlinErrors.throwNoSuchElement();
                    key = null;
                }

                return key;
        }
    }
}

/*
 * Adapts either an Iterable or an existing Iterator to a Kotlin Sequence, chosen by kind. An
 * Iterable gives a fresh iterator on each call, while an Iterator source returns the same object
 * every time, so later iterations continue where earlier ones stopped.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IterableAdapter implements Sequence {
    // 0: source is an Iterable, otherwise source is already an Iterator
    public final byte kind;
    public final Object source;

    public IterableAdapter(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return ((Iterable)source).iterator();

            default:
                return (Iterator) source;
        }
    }
}

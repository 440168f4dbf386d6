/*
 * Read-only iterator whose single index cursor is shared by hasNext and next, with the source cast
 * according to the mode byte on every call. Every mode rejects remove with
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

// mode 0 iterates a v0 list, mode 1 an array, any other mode an IndexedSource.
public class MultiModeIterator implements Iterator, ta2 {
    public int index;
    public final byte mode;
    public final Object source;

    public MultiModeIterator(Object source, byte mode) {
        this.mode = mode;
        this.source = source;
    }

    /**
     * Array form: mode 1, and a null array fails at once with NullPointerException.
     */
    public MultiModeIterator(Object[] items) {
        this.mode = 1;
        Objects.requireNonNull(items);
        this.source = items;
    }

    @Override
    public final boolean hasNext() {
        byte mode = this.mode;
        int length;

        switch (mode) {
            case 0:
                // Size is re-read on every call, so a source that grows or shrinks changes where
                // iteration stops.
                return this.index < ((v0) this.source).a();
            case 1:
                length = ((Object[]) this.source).length;
                return this.index < length;
            default:
                return this.index < ((IndexedSource) this.source).count();
        }
    }

    @Override
    public final Object next() {
        byte mode = this.mode;

        switch (mode) {
            case 0:
                // Mode 0 checks bounds first and falls through to ErrorThrower.noSuchElement()
                // once exhausted.
                if (hasNext()) {
                    return ((v0) this.source).get(this.index++);
                }
                break;
            case 1:
                // Mode 1 skips the bounds check and relies on the array access: on overflow the
                // index is stepped back, so a failed next() leaves the cursor where it was, and
                // the exception message is passed on.
                try {
                    Object[] items = (Object[]) this.source;
                    int i = this.index;
                    this.index = i + 1;
                    return items[i];
                } catch (ArrayIndexOutOfBoundsException e) {
                    this.index--;
                    ErrorThrower.noSuchElement(e.getMessage());
                    return null;
                }
            default:
                // Other modes do no bounds check here; what happens past the end depends on
                // itemAt.
                return ((IndexedSource) this.source).itemAt(this.index++);
        }
        ErrorThrower.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        byte mode = this.mode;

        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}

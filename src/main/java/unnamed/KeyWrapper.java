/*
 * Wraps a KeyId so that equality and hashing depend only on the wrapped key. Two wrappers are
 * equal exactly when both are KeyWrapper instances with equal keys, and unwrap returns that key.
 */
package unnamed;

public final class KeyWrapper
extends KeyBase {
    public final KeyId key;

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof KeyWrapper && this.key.equals(((KeyWrapper) object).key)) {
            return true;
        }
        return false;
    }

    public KeyWrapper(KeyId key) {
        this.key = key;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final KeyId unwrap() {
        return this.key;
    }
}

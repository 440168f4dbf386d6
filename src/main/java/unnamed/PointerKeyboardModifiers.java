/*
 * Wraps one packed int so it can be compared and hashed as a value. Two instances are equal
 * exactly when their packedValue matches. toString passes the int, with a
 * "PointerKeyboardModifiers(packedValue=" prefix and a ")" suffix, to
 * GeneratedAdapters.getChargeConfig.
 */
package unnamed;

public final class PointerKeyboardModifiers {
    public final int packedValue;

    public PointerKeyboardModifiers(int i) {
        this.packedValue = i;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof PointerKeyboardModifiers) {
            int otherValue = ((PointerKeyboardModifiers) other).packedValue;
            if (this.packedValue == otherValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return GeneratedAdapters.getChargeConfig(this.packedValue, "PointerKeyboardModifiers(packedValue=", ")");
    }
}

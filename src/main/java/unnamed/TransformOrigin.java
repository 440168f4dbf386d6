/*
 * Wraps one long that packs two floats, with equality and hashing over the raw packed bits only.
 * CENTER packs 0.5f for both, and stability stays 0.
 */
package unnamed;

import androidx.compose.ui.util.InlineClassHelperKt;

public final class TransformOrigin {

    public final long packedValue;

    public static final long CENTER;

    public static final int stability;

    static {
        stability = 0;
        CENTER = InlineClassHelperKt.packFloats(0.5f, 0.5f);
    }

    public TransformOrigin(long packed) {
        this.packedValue = packed;
    }

    public static final boolean isEqual(long first, long second) {
        return first == second;
    }

    /**
     * Prints the raw packed long rather than the two floats, so CENTER shows as one large integer.
     */
    public static String format(long packed) {
        return "TransformOrigin(packedValue=" + packed + ")";
    }

    public final boolean equals(Object obj) {
        return (obj instanceof TransformOrigin) && packedValue == ((TransformOrigin) obj).packedValue;
    }

    public final int hashCode() {
        return Long.hashCode(packedValue);
    }

    public final String toString() {
        return format(packedValue);
    }
}

/*
 * Sets DefaultPadding to zero in a static initializer and fails with a message if the checked
 * padding values are negative.
 */
package unnamed;

public abstract class PaddingDefaults {
    public static final int DefaultPadding;

    static {
        DefaultPadding = 0;
        Helpers.color(4284900966L);
        if (((0.0F >= 0.0F ? 1 : 0) & (0.0F >= 0.0F ? 1 : 0) & (0.0F >= 0.0F ? 1 : 0) & (0.0F >= 0.0F ? 1 : 0)) == 0) {
            Checks.fail("Padding must be non-negative");
        }
    }
}

/*
 * Loading this class constructs one IntHolder with argument 0 and keeps no reference to it.
 */
package unnamed;

public final class ConstantsHolder {
    static {
        new IntHolder(0);
    }
}

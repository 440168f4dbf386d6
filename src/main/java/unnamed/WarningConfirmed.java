/*
 * Dialog event naming which dialog type was confirmed. Equality and the hash depend only on that
 * type.
 */
package unnamed;

public final class WarningConfirmed implements DialogEvent {
    public final DialogType dialogType;

    public WarningConfirmed(DialogType dialogType) {
        // getClass rejects a null type with NullPointerException, so dialogType is never null and
        // hashCode needs no null check.
        dialogType.getClass();
        this.dialogType = dialogType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WarningConfirmed)) {
            return false;
        }
        // Uses identity comparison, so two events are equal only when they hold the same
        // DialogType instance.
        return this.dialogType == ((WarningConfirmed) obj).dialogType;
    }

    @Override
    public final int hashCode() {
        return this.dialogType.hashCode();
    }

    @Override
    public final String toString() {
        return "WarningConfirmed(dialogType=" + this.dialogType + ")";
    }
}

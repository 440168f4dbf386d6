/*
 * Returns a RememberedValue for a LayoutSpec and KeySpec pair. The default pair returns the shared
 * DEFAULT without touching the composer slot. Any other pair reuses the composer's stored value
 * unless an argument changed or the slot is empty.
 */
package unnamed;

public abstract class RememberHelper {
    public static final RememberedValue DEFAULT;

    static {
        DEFAULT = new RememberedValue(LayoutSpecs.DEFAULT, KeySpecs.DEFAULT);
    }

    public static final RememberedValue remember(LayoutSpec modifier, KeySpec rememberKey, ComposerScope composer, int i) {
        int i2 = 0;
        // Only when both arguments equal their defaults does the cheap path run; one differing
        // argument is enough to take the stored-value path.
        if (!modifier.equals(LayoutSpecs.DEFAULT) || !KeyComparator.areEqual(rememberKey, KeySpecs.DEFAULT)) {
            composer.startGroup(-1073779616);
            // A changed argument forces a new value.
            if ((((i & 14) ^ 6) > 4 && composer.changed(modifier)) || (i & 6) == 4) {
                i2 = 1;
            }
            if ((((i & 112) ^ 48) > 32 && composer.changed(rememberKey)) || (i & 48) == 32) {
                i2 = 1;
            }
            Object objK = composer.rememberedValue();
            // EmptyMarker.EMPTY marks a slot that was never filled, so the first call on this path
            // always builds and stores a value.
            if ((i2 != 0) || objK == EmptyMarker.EMPTY) {
                objK = new RememberedValue(modifier, rememberKey);
                composer.updateRememberedValue(objK);
            }
            RememberedValue value = (RememberedValue) objK;
            composer.endGroup(false);
            return value;
        }
        // Still opens and closes a group, so each call emits exactly one group whichever path
        // runs.
        composer.startGroup(-1073830487);
        composer.endGroup(false);
        return DEFAULT;
    }
}

/*
 * Maps zv2 ordinals to case numbers in an array sized to the enum's value count; ordinal 1 gives 1
 * and every other ordinal stays 0.
 */
package unnamed;

public abstract class AdsEnumSwitchMap {
    public static final int[] $SwitchMap$ads_mobile_sdk$zv2 = new int[ads_mobile_sdk.zv2.values().length];

    static {
        try {
            $SwitchMap$ads_mobile_sdk$zv2[1] = 1;
        } catch (NoSuchFieldError e) {}
    }
}

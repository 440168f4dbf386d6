/*
 * Holds a table of the same shape, one int slot per vz0$d value, filled when the class loads.
 * Ordinals 3, 4, 2, 5 and 6 map to labels 1 to 5, and all other ordinals stay 0. Each write sits
 * in its own try block, so one failed write skips only that entry.
 */
package unnamed;

import ads_mobile_sdk.vz0$d;

// Ordinal-to-case table for switches over vz0$d.
public abstract class AdStateSwitchMap {
    public static final int[] $SwitchMap$ads_mobile_sdk$vz0$d = new int[vz0$d.values().length];

    static {
        try {
            $SwitchMap$ads_mobile_sdk$vz0$d[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$vz0$d[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$vz0$d[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$vz0$d[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$vz0$d[6] = 5;
        } catch (NoSuchFieldError e) {}
    }
}

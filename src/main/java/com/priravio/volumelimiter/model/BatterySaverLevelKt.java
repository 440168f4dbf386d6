package com.priravio.volumelimiter.model;

public abstract class BatterySaverLevelKt {
    /**
     * The getter and the field expose the same NONE instance.
     */
    public static final BatterySaverLevel DEFAULT_BATTERY_SAVER_LEVEL = BatterySaverLevel.NONE;

    public static final BatterySaverLevel getDEFAULT_BATTERY_SAVER_LEVEL() {
        return DEFAULT_BATTERY_SAVER_LEVEL;
    }
}

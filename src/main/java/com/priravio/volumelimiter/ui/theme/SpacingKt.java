package com.priravio.volumelimiter.ui.theme;

import androidx.compose.ui.unit.Dp;

/**
 * Dp values are floats at runtime. halfBorderPadding is half of borderPadding: 8 dp against 16 dp.
 */
public abstract class SpacingKt {
    public static final float borderPadding = Dp.constructor_impl(16);
    public static final float halfBorderPadding = Dp.constructor_impl(8);

    public static final float getBorderPadding() {
        return borderPadding;
    }

    public static final float getHalfBorderPadding() {
        return halfBorderPadding;
    }

}

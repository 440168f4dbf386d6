package com.priravio.volumelimiter.ui.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class TypeKt {
    /**
     * Argument order must match the Typography constructor exactly, because moving a style by one
     * position assigns it to another role. Only one style is given, with 16 sp text on a 24 sp
     * line (1.5 spacing) and 0.5 sp letter spacing.
     */
    public static final Typography Typography = new Typography(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            new TextStyle(
                    0,
                    TextUnitKt.getSp(16),
                    FontWeight.Companion.getNormal(),
                    null,
                    null,
                    FontFamily.Companion.getDefault(),
                    null,
                    TextUnitKt.getSp(0.5),
                    null,
                    null,
                    null,
                    0,
                    null,
                    null,
                    null,
                    0,
                    0,
                    TextUnitKt.getSp(24),
                    null,
                    null,
                    null,
                    0,
                    0,
                    null,
                    16645977,
                    null),
            null,
            null,
            null,
            null,
            null,
            32255,
            null
    );

    public static final Typography getTypography(){
        return Typography;
    }

}

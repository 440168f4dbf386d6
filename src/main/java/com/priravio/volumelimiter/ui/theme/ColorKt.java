package com.priravio.volumelimiter.ui.theme;

/**
 * Compose color constants for the light and dark schemes. Each long holds a packed Compose Color
 * value, so pass it where a Color is expected rather than as a raw int.
 */
public abstract class ColorKt {
    /**
     * Literals are 0xAARRGGBB, and the leading FF alpha makes every color fully opaque. The L
     * suffix selects the Long overload, because as an int the leading FF would make the value
     * negative.
     */
    public static final long md_theme_light_primary = androidx.compose.ui.graphics.ColorKt.Color(0xFF376A20L);
    public static final long md_theme_light_secondary = androidx.compose.ui.graphics.ColorKt.Color(0xFF55624CL);
    public static final long md_theme_light_tertiary = androidx.compose.ui.graphics.ColorKt.Color(0xFF386667L);
    public static final long md_theme_light_onPrimary = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);
    public static final long md_theme_light_onSecondary = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);
    public static final long md_theme_light_onTertiary = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);
    public static final long md_theme_light_error = androidx.compose.ui.graphics.ColorKt.Color(0xFFB00020L);
    /**
     * Material 3 color schemes have no warning slot, so callers read this constant directly and
     * must pick the light or dark one themselves.
     */
    public static final long md_theme_light_warning = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFAB00L);

    /**
     * Each dark color pairs by role with a light one above. Keep the two sets in step so switching
     * themes swaps like for like.
     */
    public static final long md_theme_dark_primary = androidx.compose.ui.graphics.ColorKt.Color(0xFF9CD67EL);
    public static final long md_theme_dark_secondary = androidx.compose.ui.graphics.ColorKt.Color(0xFFBCCBB0L);
    public static final long md_theme_dark_tertiary = androidx.compose.ui.graphics.ColorKt.Color(0xFFA0CFD0L);
    public static final long md_theme_dark_onPrimary = androidx.compose.ui.graphics.ColorKt.Color(0xFF0F3900L);
    public static final long md_theme_dark_onSecondary = androidx.compose.ui.graphics.ColorKt.Color(0xFF273421L);
    public static final long md_theme_dark_onTertiary = androidx.compose.ui.graphics.ColorKt.Color(0xFF003738L);
    public static final long md_theme_dark_error = androidx.compose.ui.graphics.ColorKt.Color(0xFFCF2233L);
    public static final long md_theme_dark_warning = androidx.compose.ui.graphics.ColorKt.Color(0xFFE6A400L);

    /**
     * Seed is a separate literal. Changing it does not change any scheme color above.
     */
    public static final long seed = androidx.compose.ui.graphics.ColorKt.Color(0xFF376A21L);

    public static final long getMd_theme_light_primary() {
        return md_theme_light_primary;
    }

    public static final long getMd_theme_light_secondary() {
        return md_theme_light_secondary;
    }

    public static final long getMd_theme_light_tertiary() {
        return md_theme_light_tertiary;
    }

    public static final long getMd_theme_light_onPrimary() {
        return md_theme_light_onPrimary;
    }

    public static final long getMd_theme_light_onSecondary() {
        return md_theme_light_onSecondary;
    }

    public static final long getMd_theme_light_error() {
        return md_theme_light_error;
    }

    public static final long getMd_theme_light_warning() {
        return md_theme_light_warning;
    }

    public static final long getMd_theme_dark_primary() {
        return md_theme_dark_primary;
    }

    public static final long getMd_theme_dark_secondary() {
        return md_theme_dark_secondary;
    }

    public static final long getMd_theme_dark_tertiary() {
        return md_theme_dark_tertiary;
    }

    public static final long getMd_theme_dark_onPrimary() {
        return md_theme_dark_onPrimary;
    }

    public static final long getMd_theme_dark_onSecondary() {
        return md_theme_dark_onSecondary;
    }

    public static final long getMd_theme_dark_error() {
        return md_theme_dark_error;
    }

    public static final long getMd_theme_dark_warning() {
        return md_theme_dark_warning;
    }
}

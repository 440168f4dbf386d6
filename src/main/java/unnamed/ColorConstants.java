/*
 * Names 47 color values held as longs. Thirty-seven of them copy PaletteTokens tone01 to tone37 in
 * order. The other ten reuse a constant declared earlier in this class, so two names share one
 * value.
 */
package unnamed;

public abstract class ColorConstants {
    public static final long color01 = PaletteTokens.tone01;
    public static final long color02 = PaletteTokens.tone02;
    public static final long color03 = PaletteTokens.tone03;
    public static final long color04 = PaletteTokens.tone04;
    public static final long color05 = PaletteTokens.tone05;
    public static final long color06 = PaletteTokens.tone06;
    public static final long color07 = PaletteTokens.tone07;
    public static final long color08 = PaletteTokens.tone08;
    public static final long color09 = PaletteTokens.tone09;
    public static final long color10 = PaletteTokens.tone10;
    public static final long color11 = PaletteTokens.tone11;
    /**
     * Alias of color11, so both names hold tone10.
     */
    public static final long color12 = ColorConstants.color11;
    /**
     * From here on the tone number trails the color number: color12 took no new tone, so color13
     * takes tone12.
     */
    public static final long color13 = PaletteTokens.tone12;
    public static final long color14 = PaletteTokens.tone13;
    public static final long color15 = PaletteTokens.tone14;
    /**
     * Alias of color15, which holds tone14.
     */
    public static final long color16 = ColorConstants.color15;
    public static final long color17 = PaletteTokens.tone15;
    /**
     * Reuses color07 and holds tone07; no new tone is taken here.
     */
    public static final long color18 = ColorConstants.color07;
    public static final long color19 = PaletteTokens.tone16;
    public static final long color20 = PaletteTokens.tone17;
    public static final long color21 = PaletteTokens.tone18;
    /**
     * Alias of color21, which holds tone18.
     */
    public static final long color22 = ColorConstants.color21;
    public static final long color23 = PaletteTokens.tone19;
    public static final long color24 = PaletteTokens.tone20;
    public static final long color25 = PaletteTokens.tone21;
    public static final long color26 = PaletteTokens.tone22;
    public static final long color27 = PaletteTokens.tone23;
    /**
     * Alias of color27, which holds tone23.
     */
    public static final long color28 = ColorConstants.color27;
    /**
     * Reuses color05 and holds tone05.
     */
    public static final long color29 = ColorConstants.color05;
    public static final long color30 = PaletteTokens.tone24;
    public static final long color31 = PaletteTokens.tone25;
    public static final long color32 = PaletteTokens.tone26;
    /**
     * Alias of color32, which holds tone26.
     */
    public static final long color33 = ColorConstants.color32;
    public static final long color34 = PaletteTokens.tone27;
    /**
     * Reuses color01 and holds tone01.
     */
    public static final long color35 = ColorConstants.color01;
    /**
     * Chains through color35 to color01, so it also holds tone01.
     */
    public static final long color36 = ColorConstants.color35;
    public static final long color37 = PaletteTokens.tone28;
    public static final long color38 = PaletteTokens.tone29;
    public static final long color39 = PaletteTokens.tone30;
    public static final long color40 = PaletteTokens.tone31;
    public static final long color41 = PaletteTokens.tone32;
    public static final long color42 = PaletteTokens.tone33;
    public static final long color43 = PaletteTokens.tone34;
    public static final long color44 = PaletteTokens.tone35;
    public static final long color45 = PaletteTokens.tone36;
    /**
     * Alias of color45. The last constant, color47, takes the last tone, tone37.
     */
    public static final long color46 = ColorConstants.color45;
    public static final long color47 = PaletteTokens.tone37;
}

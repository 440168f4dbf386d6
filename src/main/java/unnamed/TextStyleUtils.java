/*
 * Supplies default text values and lays one set of style attributes over an existing TextStyle,
 * plus helpers that interpolate between values. In merge, an argument counts as given when it is
 * non-null, or, for packed longs, when it is not 16L (color, line height) or has non-zero type
 * bits (font size, letter spacing). Given values win and the rest come from current. lerpTextUnit
 * blends packed units numerically when both carry a type, and otherwise steps through
 * lerpDiscrete.
 */
package unnamed;

public abstract class TextStyleUtils {

    public static final long DefaultFontSize = TextUnitKt.sp(14);
    public static final long ZeroSize = TextUnitKt.sp(0);
    public static final long DefaultColor = HashSeed.defaultColorValue;
    public static final Paint defaultBrush;

    static {
        long packed = HashSeed.colorValue;
        // A HashSeed.colorValue of 16L gives Paints.EMPTY instead of a SolidPaint, the same rule
        // merge applies to its color.
        defaultBrush = packed != 16L ? new SolidPaint(packed) : Paints.EMPTY;
    }

    // Returns current itself when no given value differs from it, else a merged copy.
    public static final TextStyle merge(TextStyle current, long color, Brush brush, float alpha, long fontSize,
            FontFamily fontFamily, FontWeight fontWeight, FontStyle fontStyle, TextAlign textAlign,
            String fontFeatureSettings, long letterSpacing, Shadow shadow,
            TextGeometricTransform textGeometricTransform, TextIndent textIndent, long lineHeight,
            TextDirection textDirection, LineBreak lineBreak, Hyphens hyphens, TextDecoration textDecoration) {
        FontWeight weightArg = fontWeight;
        FontStyle styleArg = fontStyle;
        TextAlign alignArg = textAlign;
        String featuresArg = fontFeatureSettings;
        TextUnitType[] unitTypes = TextUnitHelper.TYPES;
        // The bits under 0xff00000000L hold the unit type, and zero there makes fontSize count as
        // not given.
        long fontSizeType = fontSize & 0xff00000000L;
        Shadow shadowArg;
        Hyphens hyphensArg;
        TextDecoration decorationArg;
        // The first mismatch found by the fast path breaks out of one of three labeled blocks.
        // Every exit leaves shadowArg, hyphensArg and decorationArg assigned before the copy
        // below, so any new exit must assign them too.
        decorationChanged: {
            hyphensChanged: {
                styleChanged: {
                    if (fontSizeType == 0L || TextUnitHelper.sameUnits(fontSize, current.fontSize)) {
                        // Color is compared only when no brush is given and color is not 16L,
                        // because a brush takes precedence over color when the paint is built.
                        if (brush == null && color != 16L) {
                            long currentColor = current.paint.getColor();
                            int seed = HashSeed.seed;
                            if (!PackedValues.equal(color, currentColor)) {
                                shadowArg = shadow;
                                break styleChanged;
                            }
                        }
                        // Any null or unspecified argument counts as matching. Alpha is compared
                        // only when a brush is given, because alpha is applied only to brushes.
                        if ((fontWeight == null || fontWeight.equals(current.fontWeight))
                                && (fontFamily == null || fontFamily.equals(current.fontFamily))
                                && (textAlign == null || textAlign == current.textAlign)
                                && ((letterSpacing & 0xff00000000L) == 0L
                                        || TextUnitHelper.sameUnits(letterSpacing, current.letterSpacing))
                                && (textDirection == null || textDirection.equals(current.textDirection))
                                && KeyComparator.matches(brush, current.paint.getBrush())
                                && (brush == null || alpha == current.paint.getAlpha())
                                && (fontStyle == null || fontStyle.equals(current.fontStyle))
                                && (fontFeatureSettings == null
                                        || fontFeatureSettings.equals(current.fontFeatureSettings))) {
                            if (shadow != null) {
                                Shadow currentShadow = current.shadow;
                                shadowArg = shadow;
                                if (!shadow.equals(currentShadow)) {
                                    break styleChanged;
                                }
                            } else {
                                shadowArg = shadow;
                            }
                            if ((textGeometricTransform == null
                                    || textGeometricTransform.equals(current.textGeometricTransform))
                                    && (textIndent == null || textIndent.equals(current.textIndent))) {
                                if (lineHeight != 16L) {
                                    long currentLineHeight = current.lineHeight;
                                    int seed = HashSeed.seed;
                                    if (!PackedValues.equal(lineHeight, currentLineHeight)) {
                                        break styleChanged;
                                    }
                                }
                                if (lineBreak == null || lineBreak.equals(current.lineBreak)) {
                                    hyphensArg = hyphens;
                                    if (hyphens != null && !hyphens.equals(current.hyphens)) {
                                        break hyphensChanged;
                                    }
                                    decorationArg = textDecoration;
                                    if (textDecoration != null && !textDecoration.equals(current.textDecoration)) {
                                        break decorationChanged;
                                    }
                                    // For example, with brush null, color and lineHeight at 16L,
                                    // zero type bits on fontSize and letterSpacing, and every
                                    // object argument null, the same instance comes back, provided
                                    // KeyComparator.matches accepts the null brush against
                                    // current's.
                                    return current;
                                }
                            }
                        } else {
                            shadowArg = shadow;
                        }
                    } else {
                        shadowArg = shadow;
                    }
                }
                hyphensArg = hyphens;
            }
            decorationArg = textDecoration;
        }
        // A ColorBrush gets alpha applied to its color, and a ShaderBrush is wrapped together with
        // alpha. Any other brush goes to ErrorThrower.unsupported and merge returns null. Without
        // a brush, a color other than 16L becomes a SolidPaint, and otherwise the paint is
        // Paints.EMPTY.
        Paints empty = Paints.EMPTY;
        Paint paint;
        if (brush != null) {
            if (!(brush instanceof ColorBrush)) {
                if (!(brush instanceof ShaderBrush)) {
                    ErrorThrower.unsupported();
                    return null;
                }
                paint = new AlphaShaderPaint((ShaderBrush) brush, alpha);
            } else {
                long tinted = SharedHelpers.applyAlpha(alpha, ((ColorBrush) brush).value);
                if (tinted != 16L) {
                    paint = new SolidPaint(tinted);
                } else {
                    paint = empty;
                }
            }
        } else if (color != 16L) {
            paint = new SolidPaint(color);
        } else {
            paint = empty;
        }
        // When both paints are shader paints, they combine into one with the new brush and an
        // alpha chosen by SharedHelpers.orElse from the new alpha and a StyleLambda over current's
        // paint. A non-shader paint never replaces a current shader paint, and an empty new paint
        // keeps current's. For example, a SolidPaint over an AlphaShaderPaint keeps the shader
        // paint.
        Paint currentPaint = current.paint;
        boolean isShader = paint instanceof AlphaShaderPaint;
        if (isShader && currentPaint instanceof AlphaShaderPaint) {
            AlphaShaderPaint shaderPaint;
            paint = new AlphaShaderPaint((shaderPaint = (AlphaShaderPaint) paint).brush,
                    SharedHelpers.orElse(shaderPaint.alpha, new StyleLambda(currentPaint, (byte) 2)));
        } else if ((!isShader || currentPaint instanceof AlphaShaderPaint)
                && (!isShader && currentPaint instanceof AlphaShaderPaint || paint.equals(empty))) {
            paint = currentPaint;
        }
        // Each remaining attribute takes the argument if it was given, using the fast path's
        // tests, and current's value otherwise.
        if (textAlign == null) {
            alignArg = current.textAlign;
        }
        if (fontSizeType == 0L) {
            fontSize = current.fontSize;
        }
        FontFamily mergedFamily = fontFamily == null ? current.fontFamily : fontFamily;
        FontWeight mergedWeight = fontWeight == null ? current.fontWeight : weightArg;
        if (fontStyle == null) {
            styleArg = current.fontStyle;
        }
        if (fontFeatureSettings == null) {
            featuresArg = current.fontFeatureSettings;
        }
        if ((letterSpacing & 0xff00000000L) == 0L) {
            letterSpacing = current.letterSpacing;
        }
        if (shadow == null) {
            shadowArg = current.shadow;
        }
        TextGeometricTransform mergedTransform = textGeometricTransform == null ? current.textGeometricTransform
                : textGeometricTransform;
        TextIndent mergedIndent = textIndent == null ? current.textIndent : textIndent;
        if (lineHeight == 16L) {
            lineHeight = current.lineHeight;
        }
        TextDirection mergedDirection = textDirection == null ? current.textDirection : textDirection;
        LineBreak mergedLineBreak = lineBreak == null ? current.lineBreak : lineBreak;
        Hyphens currentHyphens = current.hyphens;
        Hyphens mergedHyphens = hyphens == null ? currentHyphens : hyphensArg;
        TextDecoration mergedDecoration = textDecoration == null ? current.textDecoration : decorationArg;
        return new TextStyle(paint, fontSize, mergedFamily, mergedWeight, styleArg, alignArg, featuresArg,
                letterSpacing, shadowArg, mergedTransform, mergedIndent, lineHeight, mergedDirection,
                mergedLineBreak, mergedHyphens, mergedDecoration);
    }

    /**
     * Steps rather than blends: below 0.5 it returns from, and at 0.5 and above it returns to. NaN
     * also returns to, because NaN < 0.5 is false.
     */
    public static final Object lerpDiscrete(Object from, Object to, float fraction) {
        return fraction < 0.5f ? from : to;
    }

    /**
     * When both a and b carry type bits, they must share a unit type, which is enforced through
     * Checks.fail. Their values are then blended by EmptyModifier.lerp and repacked with a's type
     * bits.
     */
    public static final long lerpTextUnit(float fraction, long a, long b) {
        TextUnitType[] unitTypes = TextUnitHelper.TYPES;
        long aType = a & 0xFF00000000L;
        if (aType != 0L) {
            long bType = 0xFF00000000L & b;
            if (bType != 0L) {
                if (aType == 0L || bType == 0L) {
                    Checks.fail("Cannot perform operation for Unspecified type.");
                }
                if (!TextUnitType.sameType(TextUnitHelper.typeOf(a), TextUnitHelper.typeOf(b))) {
                    Checks.fail("Cannot perform operation for " + TextUnitType.describe(TextUnitHelper.typeOf(a))
                            + " and " + TextUnitType.describe(TextUnitHelper.typeOf(b)));
                }
                float aValue = TextUnitHelper.valueOf(a);
                float bValue = TextUnitHelper.valueOf(b);
                float result = EmptyModifier.lerp(aValue, bValue, fraction);
                return TextUnitKt.pack(result, aType);
            }
        }
        // When either side has no type bits, the values are wrapped so lerpDiscrete can pick one
        // whole. For example, fraction 0.3 returns a unchanged and 0.7 returns b.
        TextUnitHelper start = new TextUnitHelper(a);
        return ((TextUnitHelper) lerpDiscrete(start, new TextUnitHelper(b), fraction)).packed;
    }
}

/*
 * Builds ten parameter presets once, during class initialization, through a fixed sequence of
 * builder calls. The sequence makes two text formats and two codecs that differ only in key size,
 * two cipher specs for short and long keys, and three width specs. Each build runs in its own try
 * block, and any exception is passed to FailureHandler.handle. The presets are static finals that
 * are read directly, and nothing here rebuilds them after class load.
 */
package unnamed;

public abstract class CodecPresets {
    public static final CodecParameters LONG_CODEC;
    public static final FormatParameters TEXT_FORMAT_LONG;
    public static final CipherSpec LONG_SPEC;
    public static final CodecParameters SHORT_CODEC;
    public static final FormatParameters TEXT_FORMAT_SHORT;
    public static final CipherSpec SHORT_SPEC;
    public static final WidthSpec FALLBACK_SPEC;
    public static final WidthSpec WIDTH_12_ALT_SPEC;
    public static final WidthSpec WIDTH_12_SPEC;
    /**
     * Holds the very object in FALLBACK_SPEC, so the two fields are always both null or both the
     * same instance.
     */
    public static final WidthSpec WIDTH_8_SPEC;

    static {
        CipherOption altWidthOption = CipherOption.ALT_WIDTH_OPTION;
        VariantOption variant = VariantOption.CIPHER_VARIANT;
        CipherOption hashType = CipherOption.HASH_OPTION;
        CodecVariant codecVariant = CodecVariant.DEFAULT;
        CipherOption formatVariant = CipherOption.FORMAT_VARIANT;
        // The builds write to locals, and the static finals are set only after the labelled block,
        // so each final is assigned exactly once whichever step breaks out, as Java's
        // definite-assignment rules for static finals require.
        FormatParameters textFormatShort = null;
        FormatParameters textFormatLong = null;
        CodecParameters shortCodec = null;
        CodecParameters longCodec = null;
        CipherSpec shortSpec = null;
        CipherSpec longSpec = null;
        WidthSpec width12Spec = null;
        WidthSpec width12AltSpec = null;
        WidthSpec fallbackSpec = null;
        WidthSpec width8Spec = null;
        // A failed build stops here and leaves it and all later presets null.
        build: {
            try {
                // The short text format uses standard IV and tag sizes, key size 16 and
                // FORMAT_VARIANT; the long format below repeats this with key size 32.
                ParametersBuilder builder = FormatParameters.builder();
                builder.useStandardIvSize();
                builder.setKeySize(16);
                builder.useStandardTagSize();
                builder.variant = formatVariant;
                textFormatShort = builder.buildFormatParameters();
            } catch (Exception e) {
                FailureHandler.handle(e);
                break build;
            }
            try {
                ParametersBuilder builder = FormatParameters.builder();
                builder.useStandardIvSize();
                builder.setKeySize(32);
                builder.useStandardTagSize();
                builder.variant = formatVariant;
                textFormatLong = builder.buildFormatParameters();
            } catch (Exception e) {
                FailureHandler.handle(e);
                break build;
            }
            try {
                // The codecs set the IV size explicitly to 16 instead of using the standard size,
                // keep the standard tag size, use CodecVariant.DEFAULT, and take key size 16 here
                // and 32 in the next step.
                ParametersBuilder builder = CodecParameters.builder();
                builder.setIvSize(16);
                builder.setKeySize(16);
                builder.useStandardTagSize();
                builder.variant = codecVariant;
                shortCodec = builder.buildCodecParameters();
            } catch (Exception e) {
                FailureHandler.handle(e);
                break build;
            }
            try {
                ParametersBuilder builder = CodecParameters.builder();
                builder.setIvSize(16);
                builder.setKeySize(32);
                builder.useStandardTagSize();
                builder.variant = codecVariant;
                longCodec = builder.buildCodecParameters();
            } catch (Exception e) {
                FailureHandler.handle(e);
                break build;
            }
            try {
                // The short spec uses AES key 16, HMAC key 32, tag 16 and IV 16; the long spec
                // raises the AES key and tag to 32 and keeps HMAC key 32 and IV 16.
                CipherSpecBuilder builder = CipherSpec.builder();
                builder.setAesKeySize(16);
                builder.setHmacKeySize(32);
                builder.setTagSize(16);
                builder.setIvSize(16);
                builder.hashType = hashType;
                builder.variant = variant;
                shortSpec = builder.buildParameters();
            } catch (Exception e) {
                FailureHandler.handle(e);
                break build;
            }
            try {
                CipherSpecBuilder builder = CipherSpec.builder();
                builder.setAesKeySize(32);
                builder.setHmacKeySize(32);
                builder.setTagSize(32);
                builder.setIvSize(16);
                builder.hashType = hashType;
                builder.variant = variant;
                longSpec = builder.buildParameters();
            } catch (Exception e) {
                FailureHandler.handle(e);
                break build;
            }
            try {
                // The width specs are the primary option with 12, then the alternate option with
                // 12 and with 8.
                width12Spec = WidthSpec.create(CipherOption.PRIMARY_WIDTH_OPTION, 12);
            } catch (Exception e) {
                FailureHandler.handle(e);
                break build;
            }
            try {
                width12AltSpec = WidthSpec.create(altWidthOption, 12);
            } catch (Exception e) {
                FailureHandler.handle(e);
                break build;
            }
            try {
                fallbackSpec = WidthSpec.create(altWidthOption, 8);
            } catch (Exception e) {
                FailureHandler.handle(e);
                break build;
            }
            // Reached only when all nine builds succeeded.
            width8Spec = fallbackSpec;
        }
        TEXT_FORMAT_SHORT = textFormatShort;
        TEXT_FORMAT_LONG = textFormatLong;
        SHORT_CODEC = shortCodec;
        LONG_CODEC = longCodec;
        SHORT_SPEC = shortSpec;
        LONG_SPEC = longSpec;
        WIDTH_12_SPEC = width12Spec;
        WIDTH_12_ALT_SPEC = width12AltSpec;
        FALLBACK_SPEC = fallbackSpec;
        WIDTH_8_SPEC = width8Spec;
    }
}

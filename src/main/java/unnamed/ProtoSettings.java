/*
 * A lite protobuf-style message with four optional fields whose presence is tracked in bitField0_:
 * bit 1 for limit, 2 for primary, 4 for secondary and 8 for enabled. Each setter stores its value
 * and sets its bit. Getters for the two Payload fields return Payload's default instance while the
 * field is null. Builders, the parser and schema data are reached through dynamicMethod.
 */
package unnamed;

public final class ProtoSettings extends ProtoLiteBase {
    /**
     * Created and registered in the static initializer, before newBuilder or dynamicMethod can
     * read it.
     */
    private static final ProtoSettings DEFAULT_INSTANCE;
    /**
     * Built lazily in dynamicMethod; volatile lets the unlocked first read see a fully built
     * parser.
     */
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private int limit_;
    private Payload primary_;
    private Payload secondary_;
    private boolean enabled_;

    static {
        ProtoSettings defaultInstance = new ProtoSettings();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoLiteBase.registerDefaultInstance(ProtoSettings.class, defaultInstance);
    }

    public static ProtoSettingsBuilder newBuilder() {
        return (ProtoSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setPrimary(Payload value) {
        primary_ = value;
        bitField0_ |= 2;
    }

    public final void setSecondary(Payload value) {
        secondary_ = value;
        bitField0_ |= 4;
    }

    public final void setEnabled(boolean value) {
        bitField0_ |= 8;
        enabled_ = value;
    }

    // Dispatches the generated-message operations selected by the method index.
    @Override
    public final Object dynamicMethod(int method) {
        // Index 1 returns (byte) 1, 3 schema info, 4 a new empty message, 5 a builder, 6 the
        // default instance and 7 the shared parser; 2 and any other index reach throw null, which
        // throws a NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", ""};
                ProtoSettings instance = ProtoSettings.DEFAULT_INSTANCE;
                return new MessageSchemaInfo(instance, "", objects);
            case 3:
                return new ProtoSettings();
            case 4:
                return new ProtoSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: only the first caller creates the parser, under the
                // class lock, and later calls return the cached one without locking.
                MessageParser parser = ProtoSettings.PARSER;
                if (parser == null) {
                    synchronized (ProtoSettings.class) {
                        parser = ProtoSettings.PARSER;
                        if (parser == null) {
                            DefaultMessageParser newDefaultParser = new DefaultMessageParser(ProtoSettings.DEFAULT_INSTANCE);
                            parser = newDefaultParser;
                            ProtoSettings.PARSER = newDefaultParser;
                        }
                    }
                    return parser;
                }
                return parser;
            default:
                throw null;
        }
    }

    public final boolean hasLimit() {
        return (bitField0_ & 1) != 0;
    }

    public final int getLimit() {
        return limit_;
    }

    public final Payload getPrimary() {
        Payload payload = primary_;
        if (payload == null) {
            payload = Payload.getDefaultInstance();
        }
        return payload;
    }

    public final boolean hasSecondary() {
        return (bitField0_ & 4) != 0;
    }

    public final Payload getSecondary() {
        Payload payload = secondary_;
        if (payload == null) {
            payload = Payload.getDefaultInstance();
        }
        return payload;
    }

    public final boolean hasEnabled() {
        return (bitField0_ & 8) != 0;
    }

    public final boolean getEnabled() {
        return enabled_;
    }

    public final void setLimit(int value) {
        bitField0_ |= 1;
        limit_ = value;
    }
}

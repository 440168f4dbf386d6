/*
 * A message with four optional fields (session data, event metadata, an enabled flag and a label),
 * whose presence is tracked by bits 1, 2, 4 and 8 of bitField0_. One default instance is created
 * and registered with LiteMessageBase when the class loads. dynamicMethod maps integer codes to a
 * new instance, a builder, the default instance, the parser or schema information.
 */
package unnamed;

public final class GeneratedSessionMessage extends LiteMessageBase {
    private static final GeneratedSessionMessage DEFAULT_INSTANCE;
    private static volatile v96 PARSER;
    private EventMetadata eventMetadata_;
    private int bitField0_;
    private boolean enabled_;
    private String label_ = "";
    private SessionData sessionData_;

    public static GeneratedSessionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Sets presence bit 8 together with the value, so hasLabel turns true even when the new label
     * equals the current one.
     */
    public final void setLabel(String label) {
        this.bitField0_ |= 8;
        this.label_ = label;
    }

    @Override
    public final Object dynamicMethod(int method) {
        int selector = method - 1;
        if (selector != 0) {
            if (selector != 2) {
                if (selector != 3) {
                    if (selector != 4) {
                        if (selector != 5) {
                            if (selector != 6) {
                                throw null;
                            }
                            // Double-checked locking: the unlocked read of the volatile PARSER
                            // skips the lock once it is set, and the second read inside the lock
                            // stops two threads from each creating a parser.
                            v96 parser = PARSER;
                            if (parser == null) {
                                GeneratedSessionMessage message = DEFAULT_INSTANCE;
                                synchronized (GeneratedSessionMessage.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new DefaultInstanceParser(message);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        } else {
                            return DEFAULT_INSTANCE;
                        }
                    } else {
                        return new SessionMessageBuilder(DEFAULT_INSTANCE);
                    }
                } else {
                    return new GeneratedSessionMessage();
                }
            }
            Object[] objects = new Object[]{"", "", "", "", ""};
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }

    public final boolean hasSessionData() {
        return (bitField0_ & 1) != 0;
    }

    /**
     * Never returns null: an unset field yields SessionData's default instance, and
     * getEventMetadata does the same with EventMetadata.
     */
    public final SessionData getSessionData() {
        SessionData data = sessionData_;
        if (data == null)
            data = SessionData.getDefaultInstance();
        return data;
    }

    public final boolean hasEventMetadata() {
        return (bitField0_ & 2) != 0;
    }

    public final EventMetadata getEventMetadata() {
        EventMetadata data = eventMetadata_;
        if (data == null)
            data = EventMetadata.getDefaultInstance();
        return data;
    }

    public final boolean hasEnabledFlag() {
        return (bitField0_ & 4) != 0;
    }

    public final boolean getEnabled() {
        return enabled_;
    }

    public final boolean hasLabel() {
        return (bitField0_ & 8) != 0;
    }

    public final String getLabel() {
        return label_;
    }

    static {
        GeneratedSessionMessage instance = new GeneratedSessionMessage();
        DEFAULT_INSTANCE = instance;
        LiteMessageBase.registerDefaultInstance(GeneratedSessionMessage.class, instance);
    }
}

/*
 * Defines a lite message with three private fields and a single default instance that is
 * registered when the class loads. dynamicOperation answers by id with the byte 1, message info, a
 * new instance, a builder or the default instance.
 */
package unnamed;

public final class ProtoSettings2 extends LiteMessage {
    private static final ProtoSettings2 DEFAULT_INSTANCE;
    private int version_;
    private int visitCount_;
    private boolean enabled_;

    static {
        ProtoSettings2 defaultInstance = new ProtoSettings2();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefault(ProtoSettings2.class, defaultInstance);
    }

    /* Answers the message runtime's operations, selected by id. */
    @Override
    public final Object dynamicOperation(int methodId) {
        // Ids are shifted down by one: id 1 returns byte 1 and ids 3 to 6 reach cases 2 to 5,
        // while id 2 and any other id reach the default, where throw null raises a
        // NullPointerException.
        switch (methodId - 1) {
            case 0 -> {
                return (byte) 1;
            }
            case 2 -> {
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifiers.VERIFIER, ""});
            }
            case 3 -> {
                return new ProtoSettings2();
            }
            case 4 -> {
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            case 5 -> {
                return DEFAULT_INSTANCE;
            }
            default -> throw null;
        }
    }
}

package unnamed;

public final class ProtoMessageData extends GeneratedMessageLite {
    private static final ProtoMessageData DEFAULT_INSTANCE = new ProtoMessageData();

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoMessageData.class, DEFAULT_INSTANCE);
    }

    @Override // unnamed.GeneratedMessageLite
    public final Object dynamicMethod(int method) {
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        throw null;
                    }
                    return new ProtoMessageDataBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoMessageData();
            }
            ProtoMessageData protoMessageData = DEFAULT_INSTANCE;
            return new MessageSchema(protoMessageData, "\u0004\u0000", null);
        }
        return (byte) 1;
    }
}

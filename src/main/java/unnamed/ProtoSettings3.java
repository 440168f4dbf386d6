/*
 * Lite message holding seven boolean flags, each with a presence bit in bitField. A single default
 * instance is created and registered when the class loads, and builders and the parser come from
 * it through dynamicMethod.
 */
package unnamed;

public final class ProtoSettings3 extends ProtoLiteBase {
    private static volatile Parser PARSER = null;
    private static final ProtoSettings3 DEFAULT_INSTANCE;
    private int bitField;
    private boolean flagE;
    private boolean flagF;
    private boolean flagG;
    private boolean flagH;
    private boolean flagI;
    private boolean flagJ;
    private boolean flagK;

    public static ProtoSettings3Builder newBuilder() {
        return (ProtoSettings3Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoSettings3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setFlagE(boolean z) {
        // Each setter marks its bit first (1, 2, 4 and so on up to 64 for E through K) and then
        // stores the value. For example, setFlagE(false) followed by setFlagG(true) leaves
        // bitField at 5, so E counts as set even though it holds false.
        this.bitField |= 1;
        this.flagE = z;
    }

    public final void setFlagF(boolean z) {
        this.bitField |= 2;
        this.flagF = z;
    }

    public final void setFlagG(boolean z) {
        this.bitField |= 4;
        this.flagG = z;
    }

    public final void setFlagH(boolean z) {
        this.bitField |= 8;
        this.flagH = z;
    }

    public final void setFlagI(boolean z) {
        this.bitField |= 16;
        this.flagI = z;
    }

    public final void setFlagJ(boolean z) {
        this.bitField |= 32;
        this.flagJ = z;
    }

    public final void setFlagK(boolean z) {
        this.bitField |= 64;
        this.flagK = z;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The selector is shifted down by one; selector 2 and any value not listed reach throw
        // null, which raises NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objArr = {"", "", "", "", "", "", "", ""};
                ProtoSettings3 protoSettings3 = DEFAULT_INSTANCE;
                return new RawMessageInfo(protoSettings3, "", objArr);
            case 3:
                return new ProtoSettings3();
            case 4:
                return new ProtoSettings3Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is created lazily with double-checked locking; because the field is
                // volatile, a thread that sees it non-null also sees a fully built parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoSettings3.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new MessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }

    /**
     * The getters return the stored value without checking bitField, so a flag that was never set
     * reads as false.
     */
    public final boolean isFlagE() {
        return this.flagE;
    }

    public final boolean isFlagF() {
        return this.flagF;
    }

    public final boolean isFlagG() {
        return this.flagG;
    }

    public final boolean isFlagH() {
        return this.flagH;
    }

    public final boolean isFlagI() {
        return this.flagI;
    }

    public final boolean isFlagJ() {
        return this.flagJ;
    }

    public final boolean isFlagK() {
        return this.flagK;
    }

    static {
        // The default instance is registered as the class loads, before newBuilder or
        // getDefaultInstance can hand it out.
        ProtoSettings3 protoSettings3 = new ProtoSettings3();
        DEFAULT_INSTANCE = protoSettings3;
        ProtoLiteBase.registerDefaultInstance(ProtoSettings3.class, protoSettings3);
    }
}

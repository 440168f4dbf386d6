/*
 * Message type with one shared default instance, created and registered through u57.l during class
 * initialization; f answers requests by numeric code.
 */
package unnamed;

public final class GeneratedMessage extends u57 {
    private static final GeneratedMessage DEFAULT_INSTANCE;
    private int flags;
    private m87 firstField;
    private m87 secondField;
    private int state = 0;
    private Object value;
    private int tag;

    /**
     * Codes map as 1 to the byte 1, 3 to an h77 built on the default instance, 4 to a new empty
     * instance, 5 to an ey6 on the default instance and 6 to the default instance itself; 2 and
     * any other code reach throw null, which raises NullPointerException.
     */
    @Override
    public final Object f(int methodToInvoke) {
        Object newMessageInfo;
        int i = methodToInvoke - 1;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        throw null;
                    }
                    newMessageInfo = new ey6(DEFAULT_INSTANCE);
                } else {
                    newMessageInfo = new GeneratedMessage();
                }
            } else {
                newMessageInfo = new h77(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", eo6.z, h57.class});
            }
        } else {
            newMessageInfo = (byte) 1;
        }
        return newMessageInfo;
    }

    static {
        GeneratedMessage generatedMessage = new GeneratedMessage();
        DEFAULT_INSTANCE = generatedMessage;
        u57.l(GeneratedMessage.class, generatedMessage);
    }
}

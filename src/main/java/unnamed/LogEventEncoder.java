/*
 * Encodes a po2 value into an sa3 context as two named fields, logSource then logEventDropped, in
 * that fixed order. Both field descriptors are built once at class load and shared by the single
 * INSTANCE.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class LogEventEncoder implements ra3 {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();
    public static final if1 logSourceField;
    public static final if1 logEventDroppedField;

    static {
        // Each descriptor's attribute map pairs is3.class with an lq of 1 or 2. The map is copied
        // and wrapped unmodifiable, so it cannot change after load.
        lq key1 = new lq(1);
        Map<Class<?>, Object> annotations1 = new HashMap<>();
        annotations1.put(is3.class, key1);
        logSourceField = new if1("logSource", Collections.unmodifiableMap(new HashMap<>(annotations1)));

        lq key2 = new lq(2);
        Map<Class<?>, Object> annotations2 = new HashMap<>();
        annotations2.put(is3.class, key2);
        logEventDroppedField = new if1("logEventDropped", Collections.unmodifiableMap(new HashMap<>(annotations2)));
    }

    @Override
    public final void encode(Object o, Object ref) throws IOException {
        po2 logEvent = (po2) o;
        sa3 objectEncoderContext = (sa3) ref;

        objectEncoderContext.a(logSourceField, logEvent.b());
        objectEncoderContext.a(logEventDroppedField, logEvent.a());
    }
}

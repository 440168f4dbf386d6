/*
 * Writes the prequest value of a privacy context under the "prequest" field. The input and the
 * context must have the cast types, or the casts fail.
 */
package unnamed;

import java.io.IOException;

public final class PrequestEncoder implements Encoder {
    public static final PrequestEncoder INSTANCE = new PrequestEncoder();
    /**
     * Field key shared by every encode call.
     */
    public static final FieldDescriptor PREQUEST_KEY = FieldDescriptor.of("prequest");

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        PrequestContext prequest = ((PrivacyContextValue) ((PrivacyContext) obj)).prequest;
        ((DataEncoderContext) context).add(PREQUEST_KEY, prequest);
    }
}

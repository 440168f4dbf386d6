/*
 * Writes an address entry into an encoding context under three fixed keys; the shared INSTANCE
 * works because the encoder keeps no per-call state.
 */
package unnamed;

import java.io.IOException;

public final class AddressEncoder implements ValueEncoder {
    public static final AddressEncoder INSTANCE = new AddressEncoder();
    public static final FieldKey NAME_KEY = FieldKey.of("name");
    public static final FieldKey CODE_KEY = FieldKey.of("code");
    public static final FieldKey ADDRESS_KEY = FieldKey.of("address");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // Both casts assume AddressEntryImpl and DataEncoderContext, so other types fail with
        // ClassCastException; name and code go through add, address through put.
        AddressEntry entry = (AddressEntry) value;
        DataEncoderContext context = (DataEncoderContext) target;
        String name = ((AddressEntryImpl) entry).name;
        context.add(NAME_KEY, name);
        AddressEntryImpl entryImpl = (AddressEntryImpl) entry;
        context.add(CODE_KEY, entryImpl.code);
        context.put(ADDRESS_KEY, entryImpl.address);
    }
}

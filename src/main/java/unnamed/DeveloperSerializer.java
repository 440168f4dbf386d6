/*
 * Converts DeveloperEntry values to and from a structure of two nullable strings, name at index 0
 * and organisationUrl at index 1, through one shared descriptor built in the static block.
 * deserialize loops over element indices until -1, records which fields it read in a bitmask and
 * passes that mask to the DeveloperEntry constructor; serialize writes both fields in index order.
 */
package unnamed;

public final class DeveloperSerializer implements PluginSerializer {
    public static final DeveloperSerializer INSTANCE;
    private static final TypeDescriptor descriptor;

    static {
        DeveloperSerializer developerSerializer = new DeveloperSerializer();
        INSTANCE = developerSerializer;
        // The element order set here must match the indices 0 and 1 used in serialize and
        // deserialize; the 2 matches the two addElement calls.
        GeneratedDescriptor pluginGeneratedSerialDescriptor = new GeneratedDescriptor("com.mikepenz.aboutlibraries.entity.Developer", developerSerializer, 2);
        pluginGeneratedSerialDescriptor.addElement("name", false);
        pluginGeneratedSerialDescriptor.addElement("organisationUrl", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        TextSerializer stringSerializer = TextSerializer.INSTANCE;
        return new ValueSerializer[]{SerializerBuilders.nullable(stringSerializer), SerializerBuilders.nullable(stringSerializer)};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        TypeDescriptor desc = descriptor;
        StructDecoder input = decoder.beginStruct(desc);
        String name = null;
        int reading = 1;
        // Bit 0 is set when name is read and bit 1 when organisationUrl is read; input holding
        // only name leaves present at 1.
        int present = 0;
        String organisationUrl = null;
        while (reading != 0) {
            int k = input.nextElementIndex(desc);
            if (k == -1) {
                reading = 0;
            } else if (k == 0) {
                name = (String) input.readNullable(desc, 0, TextSerializer.INSTANCE, name);
                present |= 1;
            } else {
                if (k != 1) {
                    // Any index other than -1, 0 or 1 aborts decoding.
                    throw new UnknownElementException(k);
                }
                organisationUrl = (String) input.readNullable(desc, 1, TextSerializer.INSTANCE, organisationUrl);
                present |= 2;
            }
        }
        input.endStruct(desc);
        // A field never read stays null, and the mask tells the constructor which fields were
        // present.
        return new DeveloperEntry(present, name, organisationUrl);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        DeveloperEntry value = (DeveloperEntry) obj;
        TypeDescriptor desc = descriptor;
        StructEncoder output = encoder.beginStruct(desc);
        TextSerializer stringSerializer = TextSerializer.INSTANCE;
        // Both fields are always written, null values included.
        output.writeNullable(desc, 0, stringSerializer, value.name);
        output.writeNullable(desc, 1, stringSerializer, value.organisationUrl);
        output.endStruct(desc);
    }
}

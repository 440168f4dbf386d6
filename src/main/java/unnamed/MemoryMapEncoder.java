/*
 * Writes a memory map's base address, size, name and uuid into the encoder context as four named
 * fields, in that order. The argument must be a MemoryMapImpl, or the cast throws
 * ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class MemoryMapEncoder implements Encoder {
    public static final MemoryMapEncoder INSTANCE = new MemoryMapEncoder();
    public static final FieldDescriptor baseAddressKey = FieldDescriptor.of("baseAddress");
    public static final FieldDescriptor sizeKey = FieldDescriptor.of("size");
    public static final FieldDescriptor nameKey = FieldDescriptor.of("name");
    public static final FieldDescriptor uuidKey = FieldDescriptor.of("uuid");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        MemoryMap memoryMap = (MemoryMap) obj;
        DataEncoderContext dataEncoderContext = (DataEncoderContext) obj2;
        long baseAddress = ((MemoryMapImpl) memoryMap).baseAddress;
        dataEncoderContext.add(baseAddressKey, baseAddress);
        MemoryMapImpl memoryMapImpl = (MemoryMapImpl) memoryMap;
        long size = memoryMapImpl.size;
        dataEncoderContext.add(sizeKey, size);
        dataEncoderContext.add(nameKey, memoryMapImpl.name);
        String uuid = memoryMapImpl.uuid;
        // The uuid is written as bytes in TextEncoding.CHARSET; a null uuid is passed on as null,
        // not skipped.
        byte[] uuidBytes = uuid != null ? uuid.getBytes(TextEncoding.CHARSET) : null;
        dataEncoderContext.add(uuidKey, uuidBytes);
    }
}

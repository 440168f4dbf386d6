/*
 * Provides a singleton encoder that writes a TimeRange's start and end milliseconds into an
 * ObjectEncoderContext as two named fields. Each field's descriptor maps Protobuf.class to IntKey
 * 1 or 2.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class SpanEncoder implements ObjectEncoder {
  public static final SpanEncoder INSTANCE = new SpanEncoder();

  public static final FieldDescriptor startMs;
  public static final FieldDescriptor endMs;

  static {
    // Each descriptor receives its own unmodifiable copy of its property map, so the local
    // HashMaps cannot alter it afterwards.
    IntKey startTag = new IntKey(1);
    HashMap startProperties = new HashMap<>();
    startProperties.put(Protobuf.class, startTag);
    startMs = new FieldDescriptor("startMs", Collections.unmodifiableMap(new HashMap<>(startProperties)));
    IntKey endTag = new IntKey(2);
    HashMap endProperties = new HashMap<>();
    endProperties.put(Protobuf.class, endTag);
    endMs = new FieldDescriptor("endMs", Collections.unmodifiableMap(new HashMap<>(endProperties)));
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    TimeRange timeRange = (TimeRange) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) obj2;
    // Fields are always added start first, then end, each through its own shared descriptor.
    context.add(startMs, timeRange.startMs);
    context.add(endMs, timeRange.endMs);
  }
}

/*
 * A protobuf-lite message class whose dynamicMethod answers runtime requests by numeric code. The
 * static block creates the shared default instance and registers it with GeneratedMessageLite when
 * the class loads, before any call can use it.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageLite {
  private static final ProtoMessage DEFAULT_INSTANCE;
  // Populated by the protobuf runtime.
  private int zzd;
  private Field1Type zze;
  private Field2Type zzf;

  @Override
  public final Object dynamicMethod(int method) {
    // Subtracting one maps code 1 to case 0 (byte 1), code 3 to a RawMessageInfo over the default
    // instance, 4 to a new message, 5 to a builder and 6 to DEFAULT_INSTANCE.
    switch (method - 1) {
      case 0:
        return (byte) 1;

      case 2: {
        Object[] objects0 = {"", "", ""};
        ProtoMessage defaultInstance = ProtoMessage.DEFAULT_INSTANCE;
        return new RawMessageInfo(defaultInstance, "", objects0);
      }

      case 3:
        return new ProtoMessage();

      case 4: {
        DefaultInstanceBuilder defaultBuilder = new DefaultInstanceBuilder(DEFAULT_INSTANCE);
        return defaultBuilder;
      }

      case 5:
        return DEFAULT_INSTANCE;

      default:
        throw null;
    }
  }

  static {
    DEFAULT_INSTANCE = new ProtoMessage();
    GeneratedMessageLite.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
  }
}

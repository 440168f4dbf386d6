/*
 * Protobuf-lite style message holding one list field of values, which starts as the shared empty
 * list. A single default instance is registered with the base class when the class loads. dispatch
 * answers the base class's method codes with that instance, a new instance, a builder, message
 * info or the shared parser. parseFrom delegates to the base parser, using the default instance as
 * the template.
 */
package unnamed;

import java.util.List;

public final class ValueListMessage extends ProtoLiteBase {
   private static volatile MessageParser PARSER;
   private static final ValueListMessage DEFAULT_INSTANCE = new ValueListMessage();
   private ProtoList values;

   static {
      ProtoLiteBase.registerDefault(ValueListMessage.class, DEFAULT_INSTANCE);
   }

   public ValueListMessage() {
      this.values = ProtoListDefaults.EMPTY;
   }

   public static ValueListMessage parseFrom(byte[] data, ExtensionLookup extensions) throws ProtoParseException {
      return (ValueListMessage) ProtoLiteBase.parseFrom(DEFAULT_INSTANCE, data, extensions);
   }

   @Override
   public final Object dispatch(int method) {
      int index = method - 1;
      if (index == 0) {
         return (byte) 1;
      }
      if (index == 2) {
         Object[] objects = new Object[]{""};
         return new MessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      if (index == 3) {
         return new ValueListMessage();
      }
      if (index == 4) {
         return new ValueListBuilder(DEFAULT_INSTANCE);
      }
      if (index == 5) {
         return DEFAULT_INSTANCE;
      }
      if (index != 6) {
         throw null;
      }

      // Lazily create the shared parser
      MessageParser parser = PARSER;
      if (parser == null) {
         // Double-checked locking: PARSER is volatile and is read again under the class lock, so
         // only one DefaultParser is created even when threads race.
         synchronized (ValueListMessage.class) {
            parser = PARSER;
            if (parser == null) {
               parser = new DefaultParser(DEFAULT_INSTANCE);
               PARSER = parser;
            }
         }
      }

      return parser;
   }

   public final List getValuesList() {
      return this.values;
   }
}

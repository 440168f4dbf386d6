/*
 * Turns one input value into a typed result, with the byte type picking the conversion. Type 0
 * casts its argument to FloatArrayHolder and returns Unit.INSTANCE. Type 1 builds a HashSeed.
 * Every other type, 2 to 13 and any other byte including negatives, treats the argument as a
 * String and hands it to parseAs with a boxed target class. Instances other than the two constants
 * are made through the public constructor.
 */
package unnamed;

public final class PrimitiveConverter implements Converter {
   public static final PrimitiveConverter DEFAULT = new PrimitiveConverter((byte) 0);
   public static final PrimitiveConverter LONG_VARIANT = new PrimitiveConverter((byte) 1);
   public final byte type;

   public PrimitiveConverter(byte type) {
      this.type = type;
   }

   @Override
   public final Object invoke(Object value) {
      byte type = this.type;
      switch (type) {
         case 0: {
            float[] values = ((FloatArrayHolder) value).values;
            return Unit.INSTANCE;
         }
         case 1: {
            HashSeed seed;
            if (Intrinsics.areEqual(value, Boolean.FALSE)) {
               long defaultSeed = HashSeed.DEFAULT_SEED;
               seed = new HashSeed(defaultSeed);
            } else {
               // getClass throws NullPointerException on a null argument before the Integer cast.
               value.getClass();
               // Any value other than Boolean.FALSE must be an Integer. For example, 42 gives a
               // HashSeed built from Conversions.toLong(42).
               long converted = Conversions.toLong((Integer) value);
               seed = new HashSeed(converted);
            }
            return seed;
         }
         case 2:
            // Cases differ only in the target class. For example, type 11 turns "7" into Integer
            // 7, and type 13 turns "12x" into null.
            return parseAs((String) value, Long.class);
         case 3:
            return parseAs((String) value, Boolean.class);
         case 4:
            return parseAs((String) value, Boolean.class);
         case 5:
            return parseAs((String) value, Boolean.class);
         case 6:
            return parseAs((String) value, String.class);
         case 7:
            return parseAs((String) value, String.class);
         case 8:
            return parseAs((String) value, Boolean.class);
         case 9:
            return parseAs((String) value, Boolean.class);
         case 10:
            return parseAs((String) value, Boolean.class);
         case 11:
            return parseAs((String) value, Integer.class);
         case 12:
            return parseAs((String) value, Boolean.class);
         case 13:
            return parseAs((String) value, Long.class);
         default:
            return parseAs((String) value, Boolean.class);
      }
   }

   // Parses the text with the parser matching the target type; null text gives null.
   private static Object parseAs(String text, Class<?> targetType) {
      // Each branch compares the target's Kotlin class reference with that of a primitive type or
      // String. A target that matches none is passed to Logger.fail with an "Unsupported type: "
      // message.
      ClassReference target = Reflection.getOrCreateKotlinClass(targetType);
      Object result = null;
      if (target.equals(Reflection.getOrCreateKotlinClass(boolean.class))) {
         // Null text leaves the result null for every parsed type. Boolean.parseBoolean gives true
         // only for "true" in any case, so "yes" gives false.
         if (text != null) {
            result = Boolean.parseBoolean(text);
         }
      } else if (target.equals(Reflection.getOrCreateKotlinClass(int.class))) {
         if (text != null) {
            // toIntOrNull and toLongOrNull return null instead of throwing on text that isn't a
            // number.
            result = StringsKt.toIntOrNull(text);
         }
      } else if (target.equals(Reflection.getOrCreateKotlinClass(long.class))) {
         if (text != null) {
            result = StringsKt.toLongOrNull(text);
         }
      } else if (target.equals(Reflection.getOrCreateKotlinClass(float.class))) {
         if (text != null) {
            result = TextUtilsKt.toFloatOrNull(text);
         }
      } else if (target.equals(Reflection.getOrCreateKotlinClass(String.class))) {
         // String targets get the text unchanged, null included.
         result = text;
      } else {
         Logger.fail(StringConcat.prefixed(Reflection.getOrCreateKotlinClass(targetType), "Unsupported type: "));
      }
      // Class.cast checks the value against the boxed target class and lets null through.
      return targetType.cast(result);
   }
}

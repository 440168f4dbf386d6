/*
 * Static helpers shared across the program: a lookup from ordinal to code, int-to-name mappers for
 * several small state sets, JSON number decoding from a JsonReader, hash-combining steps, small
 * string builders, and compare-and-set loops on the field that AbstractFuture.updater targets. The
 * class keeps no state of its own, and each method works only on its arguments and the objects
 * they reach. The number parsers read their value with one nextString or nextRaw call. When
 * parsing fails, they add reader.getPath(true) to the error text so the bad value can be found.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class AdEnumUtils {

    /**
     * Returns a fixed code for each ordinal from 0 to 123, and the codes are not in ordinal order,
     * so each entry stands on its own. For example, ordinal 2 gives 26 and ordinal 123 gives 124.
     * No listed case returns 0, so a result of 0 always means the ordinal was out of range.
     */
    public static int mapEnumToCode(int enumOrdinal) {
        switch (enumOrdinal) {
            case 0:
                return 1;
            case 1:
                return 13;
            case 2:
                return 26;
            case 3:
                return 17;
            case 4:
                return 16;
            case 5:
                return 24;
            case 6:
                return 14;
            case 7:
                return 18;
            case 8:
                return 20;
            case 9:
                return 19;
            case 10:
                return 109;
            case 11:
                return 111;
            case 12:
                return 110;
            case 13:
                return 113;
            case 14:
                return 112;
            case 15:
                return 25;
            case 16:
                return 10;
            case 17:
                return 4;
            case 18:
                return 65;
            case 19:
                return 66;
            case 20:
                return 23;
            case 21:
                return 12;
            case 22:
                return 9;
            case 23:
                return 36;
            case 24:
                return 8;
            case 25:
                return 11;
            case 26:
                return 98;
            case 27:
                return 97;
            case 28:
                return 63;
            case 29:
                return 64;
            case 30:
                return 115;
            case 31:
                return 116;
            case 32:
                return 2;
            case 33:
                return 3;
            case 34:
                return 37;
            case 35:
                return 38;
            case 36:
                return 58;
            case 37:
                return 59;
            case 38:
                return 7;
            case 39:
                return 15;
            case 40:
                return 60;
            case 41:
                return 61;
            case 42:
                return 34;
            case 43:
                return 33;
            case 44:
                return 31;
            case 45:
                return 114;
            case 46:
                return 30;
            case 47:
                return 62;
            case 48:
                return 32;
            case 49:
                return 21;
            case 50:
                return 22;
            case 51:
                return 96;
            case 52:
                return 95;
            case 53:
                return 108;
            case 54:
                return 107;
            case 55:
                return 47;
            case 56:
                return 48;
            case 57:
                return 6;
            case 58:
                return 49;
            case 59:
                return 50;
            case 60:
                return 5;
            case 61:
                return 117;
            case 62:
                return 35;
            case 63:
                return 27;
            case 64:
                return 67;
            case 65:
                return 68;
            case 66:
                return 99;
            case 67:
                return 100;
            case 68:
                return 101;
            case 69:
                return 102;
            case 70:
                return 39;
            case 71:
                return 69;
            case 72:
                return 70;
            case 73:
                return 28;
            case 74:
                return 29;
            case 75:
                return 103;
            case 76:
                return 104;
            case 77:
                return 71;
            case 78:
                return 72;
            case 79:
                return 77;
            case 80:
                return 78;
            case 81:
                return 79;
            case 82:
                return 80;
            case 83:
                return 51;
            case 84:
                return 52;
            case 85:
                return 53;
            case 86:
                return 40;
            case 87:
                return 46;
            case 88:
                return 54;
            case 89:
                return 55;
            case 90:
                return 57;
            case 91:
                return 93;
            case 92:
                return 94;
            case 93:
                return 105;
            case 94:
                return 106;
            case 95:
                return 56;
            case 96:
                return 118;
            case 97:
                return 119;
            case 98:
                return 120;
            case 99:
                return 83;
            case 100:
                return 84;
            case 101:
                return 87;
            case 102:
                return 88;
            case 103:
                return 75;
            case 104:
                return 76;
            case 105:
                return 73;
            case 106:
                return 74;
            case 107:
                return 121;
            case 108:
                return 122;
            case 109:
                return 81;
            case 110:
                return 82;
            case 111:
                return 89;
            case 112:
                return 90;
            case 113:
                return 41;
            case 114:
                return 42;
            case 115:
                return 43;
            case 116:
                return 44;
            case 117:
                return 45;
            case 118:
                return 91;
            case 119:
                return 92;
            case 120:
                return 123;
            case 121:
                return 85;
            case 122:
                return 86;
            case 123:
                return 124;
            // Reached by negative ordinals and by ordinals above 123.
            default:
                return 0;
        }
    }

    /**
     * Asks GeneratedAdapters.intArray for a count of 9, while valuesOfThree asks for 3, so the
     * array contents depend entirely on that helper.
     */
    public static int[] valuesOfNine() {
        return GeneratedAdapters.intArray(9);
    }

    public static int[] valuesOfThree() {
        return GeneratedAdapters.intArray(3);
    }

    /**
     * Decodes the reader's next value according to numberFormat. A value of 1 returns
     * reader.nextRaw() as is, 2 wraps the unparsed string in a LazyNumber, 3 prefers a Long and
     * falls back to a Double, and any other value passes the string to SharedHelpers.parseNumeric.
     * A NumberFormatException from that last branch becomes a JsonDataException carrying the
     * reader path.
     */
    public static Number parseNumber(int numberFormat, JsonReader reader) throws JsonEncodingException {
        if (numberFormat != 1) {
            if (numberFormat != 2) {
                if (numberFormat != 3) {
                    String nextString = reader.nextString();
                    try {
                        return SharedHelpers.parseNumeric(nextString);
                    } catch (NumberFormatException e) {
                        throw new JsonDataException(MessageFormats.concat("Cannot parse ", nextString, "; at path ").append(reader.getPath(true)).toString(), e);
                    }
                } else {
                    String string = reader.nextString();
                    Number number;
                    // 46 is the char code of '.', so any decimal point sends the string straight
                    // to parseDouble. For example, "3.0" becomes the Double 3.0 while "3" becomes
                    // the Long 3.
                    if (string.indexOf(46) >= 0) {
                        number = parseDouble(string, reader);
                    } else {
                        // Integers too large for a long, or exponent forms such as "1e5", fail
                        // Long.parseLong and are retried as a Double.
                        try {
                            number = Long.parseLong(string);
                        } catch (NumberFormatException e) {
                            number = parseDouble(string, reader);
                        }
                    }
                    return number;
                }
            } else {
                return new LazyNumber(reader.nextString());
            }
        } else {
            return reader.nextRaw();
        }
    }

    /**
     * Double.valueOf also accepts "NaN" and "Infinity", and it turns values like "1e999" into
     * infinity. Such results raise a JsonEncodingException unless reader.peeked equals 1. Text
     * that Double.valueOf cannot read becomes a JsonDataException that names the input and the
     * path.
     */
    public static Double parseDouble(String input, JsonReader reader) throws JsonEncodingException {
        try {
            Double number = Double.valueOf(input);
            if ((number.isInfinite() || number.isNaN()) && reader.peeked != 1) {
                throw new JsonEncodingException("JSON forbids NaN and infinities: " + number + "; at path " + reader.getPath(true), 0);
            }
            return number;
        } catch (NumberFormatException e) {
            throw new JsonDataException(MessageFormats.concat("Cannot parse ", input, "; at path ").append(reader.getPath(true)).toString(), e);
        }
    }

    /**
     * Maps 1, 2 and 3 to "_ac", "_ai" and "_ar". Any other value reaches throw null, which raises
     * a NullPointerException.
     */
    public static String suffixOf(int format) {
        if (format != 1) {
            if (format != 2) {
                if (format != 3) {
                    throw null;
                }
                return "_ar";
            }
            return "_ai";
        }
        return "_ac";
    }

    /**
     * Each hash helper does one step of a running hash: it adds the value's standard hash to seed
     * and then multiplies by prime, and int overflow wraps silently. Chaining the steps over
     * several fields gives an order-sensitive hash. For example, hashBoolean(0, 31, true) is (1231
     * + 0) * 31 = 38161.
     */
    public static int hashFloat(float value, int seed, int prime) {
        return (Float.hashCode(value) + seed) * prime;
    }

    /**
     * Long.hashCode folds the upper 32 bits into the lower ones by XOR, so longs that differ only
     * in ways that cancel under that fold hash alike.
     */
    public static int hashLong(int seed, long i, int prime) {
        return (Long.hashCode(i) + seed) * prime;
    }

    /**
     * Calls holder.hashCode() directly, so holder must not be null.
     */
    public static int hashObject(ValueHolder holder, int seed, int prime) {
        return (holder.hashCode() + seed) * prime;
    }

    public static int hashBoolean(int seed, int prime, boolean flag) {
        return (Boolean.hashCode(flag) + seed) * prime;
    }

    /**
     * Appends the four values to sb in argument order and returns the builder's whole content,
     * including anything sb already held.
     */
    public static String appendAll(StringBuilder sb, String value1, String value2, String value3, String value4) {
        sb.append(value1);
        sb.append(value2);
        sb.append(value3);
        sb.append(value4);
        return sb.toString();
    }

    /**
     * Starts the builder with str and lets SharedHelpers.appendTypeName write clazz's name after
     * it. It returns the builder so the caller can keep appending.
     */
    public static StringBuilder newClassBuilder(Class clazz, String str) {
        StringBuilder sb = new StringBuilder(str);
        SharedHelpers.appendTypeName(clazz, sb);
        return sb;
    }

    /**
     * Always throws a ClassCastException with no message, and view is never examined.
     */
    public static void failCast(View view) {
        throw new ClassCastException();
    }

    /**
     * Writes each flag as "true" or "false" followed by its text. For example, true, ", ", false
     * and ")" produce "true, false)".
     */
    public static void appendFlags(StringBuilder sb, boolean flag1, String suffix, boolean flag2, String end) {
        sb.append(flag1);
        sb.append(suffix);
        sb.append(flag2);
        sb.append(end);
    }

    /**
     * Returns quietly for null, and any non-null failure leads to a call to ErrorThrower.raise().
     */
    public static void assertNull(Failure failure) {
        if (failure == null) return;
        ErrorThrower.raise();
    }

    /**
     * Each CAS helper swaps the AbstractFuture.updater field from an expected reference to a new
     * one. The loop retries only while the field still holds the expected reference, compared by
     * identity, and returns false once another thread has stored something else. A true result
     * therefore means this call made the swap.
     */
    public static boolean casReplace(AbstractFuture abstractFuture, FutureListener listener, FutureWaiter waiter) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = AbstractFuture.updater;
        while (!atomicReferenceFieldUpdater.compareAndSet(abstractFuture, listener, waiter)) {
            if (atomicReferenceFieldUpdater.get(abstractFuture) != listener) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same loop, but the stored value is always FutureSentinels.SENTINEL.
     */
    public static boolean casSetSentinel(AbstractFuture abstractFuture, Object obj) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = AbstractFuture.updater;
        while (!atomicReferenceFieldUpdater.compareAndSet(abstractFuture, obj, FutureSentinels.SENTINEL)) {
            if (atomicReferenceFieldUpdater.get(abstractFuture) != obj) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same loop, storing list when the field still holds obj.
     */
    public static boolean casSetList(AbstractFuture abstractFuture, Object obj, List list) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = AbstractFuture.updater;
        while (!atomicReferenceFieldUpdater.compareAndSet(abstractFuture, obj, list)) {
            if (atomicReferenceFieldUpdater.get(abstractFuture) != obj) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same loop, expecting list and storing arrayList.
     */
    public static boolean casReplaceList(AbstractFuture abstractFuture, List list, ArrayList arrayList) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = AbstractFuture.updater;
        while (!atomicReferenceFieldUpdater.compareAndSet(abstractFuture, list, arrayList)) {
            if (atomicReferenceFieldUpdater.get(abstractFuture) != list) {
                return false;
            }
        }
        return true;
    }

    /**
     * Names states 1 to 3, and any other value raises a NullPointerException through throw null.
     * The mappers below instead return the text "null" for unknown values.
     */
    public static String adStateName(int state) {
        if (state != 1) {
            if (state != 2) {
                if (state != 3) {
                    throw null;
                }
                return "AD_LOAD_FAILED";
            }
            return "AD_LOADED";
        }
        return "AD_REQUESTED";
    }

    /**
     * Unknown values, including 0, return the four-letter string "null" rather than a null
     * reference.
     */
    public static String priceAccuracyName(int accuracy) {
        if (accuracy != 1) {
            if (accuracy != 2) {
                if (accuracy != 3) {
                    if (accuracy != 4) return "null";
                    return "PRECISE";
                }
                return "PUBLISHER_PROVIDED";
            }
            return "ESTIMATED";
        }
        return "UNKNOWN";
    }

    public static String requestStateName(int state) {
        if (state != 1) {
            if (state != 2) {
                if (state != 3) {
                    if (state != 4) return "null";
                    return "RUNNING";
                }
                return "QUEUED";
            }
            return "QUEUING";
        }
        return "IDLE";
    }

    public static String authStatusName(int status) {
        if (status != 1) {
            if (status != 2) {
                if (status != 3) return "null";
                return "AUTH_ERROR";
            }
            return "BAD_CONFIG";
        }
        return "OK";
    }

    /**
     * Codes start at 1, so 0 and anything above 8 fall to the "null" text.
     */
    public static String adFormatName(int format) {
        switch (format) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "BANNER";
            case 3:
                return "INTERSTITIAL";
            case 4:
                return "NATIVE";
            case 5:
                return "REWARDED";
            case 6:
                return "APP_OPEN";
            case 7:
                return "REWARDED_INTERSTITIAL";
            case 8:
                return "SWIPEABLE_INTERSTITIAL";
            default:
                return "null";
        }
    }

    public static String updateTypeName(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) return "null";
                    return "APP_STATE";
                }
                return "SCROLL";
            }
            return "VIEW_STATE";
        }
        return "LAYOUT";
    }

    /**
     * Covers 1 to 3 only, so 4 and above give "null".
     */
    public static String interactionName(int interaction) {
        if (interaction != 1) {
            if (interaction != 2) {
                if (interaction != 3) return "null";
                return "REWARD";
            }
            return "IMPRESSION";
        }
        return "CLICK";
    }
}

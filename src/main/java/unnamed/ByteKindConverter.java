/*
 * Turns one input object into a result picked by the byte kind set at construction. Kinds 0 and 1
 * check the input's type and return the shared value k75.a. Kinds 2 through 28, and any other byte
 * value, cast the input to String and work out a result from it. Each of those cases fixes one
 * target class: Integer, Long, String or Boolean. It compares zv3.a of that class against zv3.a of
 * boolean, int, long, float and String, in that order, and the first match picks the branch. The
 * only state is the final kind field, so the path for an instance never changes between calls.
 */
package unnamed;

/**
 * Shared converter whose {@code kind} selects the conversion: kinds 0 and 1 accept and ignore their
 * input, every other kind parses an optional string into a fixed target type.
 */
public final class ByteKindConverter implements Converter {

    /**
     * Shared instance for kind 0, built through the single-argument constructor. A call with a
     * non-null input that is not an Event throws ClassCastException; otherwise the call returns
     * k75.a.
     */
    public final static ByteKindConverter KIND_ZERO = new ByteKindConverter((byte) 0);
    /**
     * Shared instance for kind 1. Its invoke reads the values field of a FloatMatrix, so the input
     * must be a non-null FloatMatrix.
     */
    public final static ByteKindConverter KIND_ONE = new ByteKindConverter((byte) 1);

    /**
     * Chooses the switch branch in invoke. Any byte value is accepted. Values 0 to 28 have their
     * own case, and every other value, including negative ones, goes to the default case. Because
     * the field is final, the choice is fixed once the constructor returns.
     */
    public final byte kind;

    /**
     * Sets kind and nothing else of its own. The repository argument is not stored in any field of
     * this class.
     */
    public ByteKindConverter(SettingsRepository repository, byte kind) {
        this.kind = kind;
    }

    /**
     * Single-argument form, used by KIND_ZERO and KIND_ONE. Both constructors set kind, the one
     * instance field.
     */
    public ByteKindConverter(byte kind) {
        this.kind = kind;
    }

    /**
     * Each call reads only kind and its argument and writes no field. Every case ends in a return,
     * so the method either returns or throws. A wrong input type throws ClassCastException at the
     * first cast in the chosen case, before any other work is done.
     */
    @Override
    public final Object invoke(Object input) {
        // Read on every call, but returned only by kinds 0 and 1. The string-based cases return
        // result instead.
        k75 unit = k75.a;
        // These four primitive class tokens are set up once before the switch and reused by every
        // string-based case. They are passed to zv3.a and compared with the value computed for
        // each case's target class.
        Class<Float> floatType = float.class;
        Class<Long> longType = long.class;
        Class<Integer> intType = int.class;
        Class<Boolean> booleanType = boolean.class;
        // Starts as null and stays null unless a branch assigns it. So a null string, or a call
        // that reaches the unsupported-type branch and comes back from Errors.report, returns
        // null.
        Object result = null;
        // The byte kind widens to int for the switch. Example: a kind of 29 or of -1 matches no
        // case label and runs the default block, which targets Boolean.
        switch (this.kind) {
            case 0: {
                // The cast is the only check here. A null input passes it, and any non-null object
                // that is not an Event throws ClassCastException.
                Event event = (Event) input;
                return unit;
            }
            case 1: {
                // Reading the values field dereferences the input, so a null input throws
                // NullPointerException here, not at the cast.
                float[] values = ((FloatMatrix) input).values;
                return unit;
            }
            case 2: {
                // In every string-based case, a null input passes this cast and is then guarded by
                // the null checks below. A non-null input of any other type throws
                // ClassCastException.
                String string = (String) input;
                // The target for kinds 2, 3 and 4 is Integer. The comparisons below test this
                // value against the primitive tokens and String.class in a fixed order, so which
                // branch runs depends entirely on what zv3.a returns for each class.
                sc0 kClass = zv3.a(Integer.class);
                // First test in the chain. The else-if order means a later branch runs only when
                // every earlier comparison is false.
                if (kClass.equals(zv3.a(booleanType))) {
                    // The null check keeps Boolean.parseBoolean from running on a null string.
                    // That call would return false, so a null input yields null instead of false.
                    if (string != null) {
                        // Boolean.parseBoolean ignores case and returns true only for the text
                        // "true". For example, "TRUE" gives true, while "yes" and "1" give false.
                        // The primitive result is boxed to a Boolean when it is stored in result.
                        result = Boolean.parseBoolean(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(intType))) {
                    // The same null guard is used in each parsing branch, so bp4.l0 is called only
                    // with a non-null string.
                    if (string != null) {
                        // In the Integer cases, this int branch is the one that stores its value
                        // without a cast to the target class.
                        result = bp4.l0(string);
                    }
                } else if (kClass.equals(zv3.a(longType))) {
                    // bp4.m0 is reached only when the int test fails and the long test succeeds.
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(floatType))) {
                    // ap4.c0 runs only after the boolean, int and long tests have all failed and
                    // the float test succeeds.
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    // This branch copies the string reference without parsing it and has no null
                    // check. A null string therefore stays null.
                    result = (Integer) (Object) string;
                } else {
                    // Runs when none of the five tests matches. The message comes from
                    // TextFormat.prefixed, given zv3.a of the target class again and the literal
                    // "Unsupported type: ". Then result is returned as it stands.
                    Errors.report(TextFormat.prefixed(zv3.a(Integer.class), "Unsupported type: "));
                }
                // The case returns directly, so no case can fall through into the next one.
                return result;
            }
            case 3: {
                // Kind 3 runs the same sequence as kind 2, with Integer as the target. For
                // example, a null input leads to a null return whichever branch matches.
                String string = (String) input;
                sc0 kClass = zv3.a(Integer.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Integer) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Integer.class), "Unsupported type: "));
                }
                return result;
            }
            // Kind 4 also targets Integer. Its steps are the same as kinds 2 and 3, so changing
            // one of these blocks alone makes their behaviour differ.
            case 4: {
                String string = (String) input;
                sc0 kClass = zv3.a(Integer.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Integer) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Integer.class), "Unsupported type: "));
                }
                return result;
            }
            case 5: {
                String string = (String) input;
                // Kinds 5 and 6 target Long. Here the branch without a cast back to the target
                // class is the long branch, not the int branch.
                sc0 kClass = zv3.a(Long.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                    result = (Long) result;
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                    result = (Long) result;
                } else if (kClass.equals(zv3.a(longType))) {
                    // For the Long target, this long branch stores the value from bp4.m0 directly.
                    // The int and float branches around it end in a cast to Long.
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Long) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    // Like the other string branches, this passes the input reference through,
                    // with a cast to the case's target class.
                    result = (Long) (Object) string;
                } else {
                    // The message uses zv3.a(Long.class), which matches this case's target.
                    Errors.report(TextFormat.prefixed(zv3.a(Long.class), "Unsupported type: "));
                }
                return result;
            }
            case 6: {
                String string = (String) input;
                // Kind 6 repeats kind 5: the same target, the same test order and the same null
                // handling.
                sc0 kClass = zv3.a(Long.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                    result = (Long) result;
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                    result = (Long) result;
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Long) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Long) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Long.class), "Unsupported type: "));
                }
                return result;
            }
            case 7: {
                String string = (String) input;
                // Kind 7 goes back to the Integer target. It follows the same sequence as kinds 2
                // to 4.
                sc0 kClass = zv3.a(Integer.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Integer) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Integer.class), "Unsupported type: "));
                }
                return result;
            }
            case 8: {
                String string = (String) input;
                // Kind 8 targets Long, so it follows the Long pattern of kinds 5 and 6, not the
                // Integer pattern of kind 7.
                sc0 kClass = zv3.a(Long.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                    result = (Long) result;
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                    result = (Long) result;
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Long) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Long) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Long.class), "Unsupported type: "));
                }
                return result;
            }
            case 9: {
                String string = (String) input;
                // Kinds 9 and 10 both target Integer. A string input goes through the same five
                // tests and returns either the value from the chosen branch or null.
                sc0 kClass = zv3.a(Integer.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Integer) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Integer.class), "Unsupported type: "));
                }
                return result;
            }
            case 10: {
                String string = (String) input;
                // Kind 10 is identical to kind 9 apart from the case label.
                sc0 kClass = zv3.a(Integer.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Integer) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Integer.class), "Unsupported type: "));
                }
                return result;
            }
            case 11: {
                String string = (String) input;
                // Kind 11 is the only case whose target is String. Its String branch assigns the
                // input with no cast at all.
                sc0 kClass = zv3.a(String.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                    // In this case, each parsing branch ends in a cast to String. A null string
                    // leaves result null, and casting null passes.
                    result = (String) result;
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                    result = (String) result;
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                    result = (String) result;
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (String) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    // When this branch runs, the caller gets back the same String object it passed
                    // in, or null if it passed null. Example: "abc" comes back as that same
                    // reference.
                    result = string;
                } else {
                    // The message is built from zv3.a(String.class), this case's target.
                    Errors.report(TextFormat.prefixed(zv3.a(String.class), "Unsupported type: "));
                }
                return result;
            }
            case 12: {
                String string = (String) input;
                // Kind 12 targets Integer, with the same steps as the other Integer cases.
                sc0 kClass = zv3.a(Integer.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Integer) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Integer.class), "Unsupported type: "));
                }
                return result;
            }
            case 13: {
                String string = (String) input;
                // Kinds 13, 14 and 15 target Long. They follow the same sequence as kinds 5, 6 and
                // 8.
                sc0 kClass = zv3.a(Long.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                    result = (Long) result;
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                    result = (Long) result;
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Long) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Long) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Long.class), "Unsupported type: "));
                }
                return result;
            }
            case 14: {
                String string = (String) input;
                // Kind 14 matches kind 13 line for line, except for the case label.
                sc0 kClass = zv3.a(Long.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                    result = (Long) result;
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                    result = (Long) result;
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Long) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Long) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Long.class), "Unsupported type: "));
                }
                return result;
            }
            case 15: {
                String string = (String) input;
                // Kind 15 is the last of the Long cases. From kind 18 on, every case, including
                // default, targets Boolean.
                sc0 kClass = zv3.a(Long.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                    result = (Long) result;
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                    result = (Long) result;
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Long) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Long) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Long.class), "Unsupported type: "));
                }
                return result;
            }
            case 16: {
                String string = (String) input;
                // Kinds 16 and 17 are the last two Integer cases. Their null handling and test
                // order are the same as kind 2.
                sc0 kClass = zv3.a(Integer.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Integer) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Integer.class), "Unsupported type: "));
                }
                return result;
            }
            case 17: {
                String string = (String) input;
                // Kind 17 repeats kind 16.
                sc0 kClass = zv3.a(Integer.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Integer) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Integer) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Integer.class), "Unsupported type: "));
                }
                return result;
            }
            case 18: {
                String string = (String) input;
                // Kinds 18 through 28, and the default block, target Boolean. In these cases the
                // boolean branch is the one with no cast.
                sc0 kClass = zv3.a(Boolean.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        // Example: with the input "true", if this first test matches, result is
                        // Boolean.TRUE and is returned as is. With the input "false" or "no", the
                        // result is Boolean.FALSE.
                        result = Boolean.parseBoolean(string);
                    }
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                    // The int, long and float branches in the Boolean cases end in a cast to
                    // Boolean. Only a null result passes that cast in every case.
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Boolean) (Object) string;
                } else {
                    // The message is built from zv3.a(Boolean.class), this case's target.
                    Errors.report(TextFormat.prefixed(zv3.a(Boolean.class), "Unsupported type: "));
                }
                return result;
            }
            case 19: {
                String string = (String) input;
                // Kind 19 repeats kind 18 exactly, so both give the same output for the same
                // string.
                sc0 kClass = zv3.a(Boolean.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Boolean) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Boolean.class), "Unsupported type: "));
                }
                return result;
            }
            case 20: {
                String string = (String) input;
                // Kind 20 is another Boolean-target case with the same five-way test.
                sc0 kClass = zv3.a(Boolean.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Boolean) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Boolean.class), "Unsupported type: "));
                }
                return result;
            }
            case 21: {
                String string = (String) input;
                // Kind 21 is the same as kinds 18 to 20. A null input returns null, not false,
                // because of the null guards.
                sc0 kClass = zv3.a(Boolean.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Boolean) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Boolean.class), "Unsupported type: "));
                }
                return result;
            }
            case 22: {
                String string = (String) input;
                // Kind 22 targets Boolean and checks the same classes in the same order.
                sc0 kClass = zv3.a(Boolean.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Boolean) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Boolean.class), "Unsupported type: "));
                }
                return result;
            }
            case 23: {
                String string = (String) input;
                // Kind 23 has the same steps as the other Boolean cases.
                sc0 kClass = zv3.a(Boolean.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Boolean) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Boolean.class), "Unsupported type: "));
                }
                return result;
            }
            case 24: {
                String string = (String) input;
                // Kind 24 targets Boolean. Its first test is the boolean comparison, and if that
                // matches, Boolean.parseBoolean decides the value.
                sc0 kClass = zv3.a(Boolean.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Boolean) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Boolean.class), "Unsupported type: "));
                }
                return result;
            }
            case 25: {
                String string = (String) input;
                // Kind 25 repeats the Boolean pattern.
                sc0 kClass = zv3.a(Boolean.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Boolean) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Boolean.class), "Unsupported type: "));
                }
                return result;
            }
            case 26: {
                String string = (String) input;
                // Kind 26 targets Boolean. Adding a separate case for a kind with these same steps
                // would change nothing, because default already runs this code.
                sc0 kClass = zv3.a(Boolean.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Boolean) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Boolean.class), "Unsupported type: "));
                }
                return result;
            }
            case 27: {
                String string = (String) input;
                // Kind 27 is one of the Boolean cases with the same null and unsupported-type
                // handling.
                sc0 kClass = zv3.a(Boolean.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Boolean) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Boolean.class), "Unsupported type: "));
                }
                return result;
            }
            case 28: {
                String string = (String) input;
                // Kind 28 is the highest case label. Every larger byte value, and every negative
                // one, goes to the default block below.
                sc0 kClass = zv3.a(Boolean.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    result = (Boolean) (Object) string;
                } else {
                    Errors.report(TextFormat.prefixed(zv3.a(Boolean.class), "Unsupported type: "));
                }
                return result;
            }
            default: {
                String string = (String) input;
                // The default block gets every kind not listed above and targets Boolean, like
                // kinds 18 to 28. For example, the kinds 29, 100 and -5 all behave like kind 18.
                sc0 kClass = zv3.a(Boolean.class);
                if (kClass.equals(zv3.a(booleanType))) {
                    if (string != null) {
                        result = Boolean.parseBoolean(string);
                    }
                } else if (kClass.equals(zv3.a(intType))) {
                    if (string != null) {
                        result = bp4.l0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(longType))) {
                    if (string != null) {
                        result = bp4.m0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(floatType))) {
                    if (string != null) {
                        result = ap4.c0(string);
                    }
                    result = (Boolean) result;
                } else if (kClass.equals(zv3.a(String.class))) {
                    // A string input reaches the caller through this branch only if the four
                    // earlier tests all fail and the String test matches.
                    result = (Boolean) (Object) string;
                } else {
                    // As in every case, the message is passed to Errors.report, and if report
                    // returns, result is still null.
                    Errors.report(TextFormat.prefixed(zv3.a(Boolean.class), "Unsupported type: "));
                }
                // This is the last return in invoke. With it, every path through the switch ends
                // in a return or a thrown exception.
                return result;
            }
        }
    }
}

/*
 * Converts a String input into a value typed by a target descriptor chosen from a one-byte type
 * code. The constructors store only that code. invoke casts its argument to String and picks a
 * switch arm by the code, and that arm fixes the target descriptor as the Boolean, Integer, Float
 * or String wrapper type. Each arm then compares the descriptor against the boolean, int, long,
 * float and String descriptors in that order. On the first match it parses the text or passes it
 * through; otherwise it reports an unsupported type through Checks.fail.
 */
package unnamed;

/**
 * Holds no state but the final type code, and invoke reads only that code, its argument and
 * locals, so one instance can be reused for any number of conversions with the same code.
 */
public final class StringConverter implements Converter {
    /**
     * Selects the switch arm in invoke. Codes 6, 8, 12, 14, 15 and 17 target Integer, 10 targets
     * String and 18 targets Float. The other codes from 1 to 21 target Boolean. Any value outside
     * 1 to 21, such as 0, 22 or a negative byte, reaches the default arm, which is written the
     * same way as the Boolean arms.
     */
    public final byte type;

    /**
     * Keeps the code as given without range checking; an out-of-range code is not rejected here
     * but routed to the default arm on each invoke call.
     */
    public StringConverter(final byte type) {
        this.type = type;
    }

    public StringConverter(final ConverterContext context, final byte type) {
        this.type = type;
    }

    /**
     * Returns the converted value as Object, so callers must cast it to the type their code
     * targets. The result comes from exactly one arm of the switch. The arm picks the descriptor,
     * and the first matching comparison decides between Boolean.parseBoolean, NumberParsers,
     * FloatParsers or returning the text itself. An unmatched descriptor ends in Checks.fail
     * followed by a null return.
     */
    @Override
    public Object invoke(final Object object) {
        // A non-String argument fails here with ClassCastException before any arm runs. A null
        // argument passes the cast and is carried into the branches, where each parsing branch
        // turns it into a null result instead of calling the parser.
        String string = (String) object;

        // Declared once outside the switch and assigned at the top of every arm, so each arm
        // compares against its own target and nothing carries over from an earlier call.
        TypeDescriptor descriptor;

        // Arrow labels do not fall through, and every arm, including default, ends in a return on
        // all paths, so the method needs no return statement after the switch.
        switch (this.type) {
            // Code 1 targets Boolean. Its ladder is repeated in codes 2, 3, 4, 5, 7, 9, 11, 13,
            // 16, 19, 20, 21 and the default arm, so an edit meant for every Boolean code has to
            // be copied into each of those arms.
            case 1 -> {
                // The descriptor is looked up on every call rather than cached, so whatever
                // TypeDescriptors.of returns for the wrapper class at that moment is what the
                // comparisons below see.
                descriptor = TypeDescriptors.of(Boolean.class);

                // The comparisons run in a fixed order of boolean, int, long, float, then String,
                // and the first equal descriptor wins, so a later test is reached only when every
                // earlier one is unequal.
                if (descriptor.equals(TypeDescriptors.of(boolean.class))) {
                    // The conditional yields a boxed Boolean, so a null string gives null without
                    // unboxing. Boolean.parseBoolean returns true only for "true" in any letter
                    // case: "TRUE" gives true, while "yes", "1" or an empty string give false,
                    // never an exception.
                    return (Boolean) (string != null ? Boolean.parseBoolean(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(int.class))) {
                    // Integer parsing is delegated to NumberParsers; when the string is null the
                    // parser is skipped and the branch yields null.
                    return (Boolean) (Object) (string != null ? NumberParsers.parseInt(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(long.class))) {
                    // Same shape as the int branch but through NumberParsers.parseLong, again with
                    // null input giving null without a parse attempt.
                    return (Boolean) (Object) (string != null ? NumberParsers.parseLong(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(float.class))) {
                    // Float parsing goes through FloatParsers rather than Float.parseFloat, so its
                    // accepted formats and failure behavior are whatever that helper defines; a
                    // null string skips it.
                    return (Boolean) (Object) (string != null ? FloatParsers.parseFloat(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(String.class))) {
                    // The String branch does no parsing: the input reference, including null, is
                    // handed back as is.
                    return (Boolean) (Object) string;
                } else {
                    // Reached when the target descriptor equals none of the five tested
                    // descriptors; the message is built from the target wrapper descriptor and the
                    // "Unsupported type: " text.
                    Checks.fail(Errors.format(TypeDescriptors.of(Boolean.class), "Unsupported type: "));
                    // If Checks.fail returns normally, the method yields null. That is the same
                    // result a parsing branch gives for a null string, so a null result alone does
                    // not show which of the two happened.
                    return null;
                }
            }

            // Code 2 is handled exactly like code 1, with Boolean as the target and the same
            // five-way ladder and failure path.
            case 2 -> {
                descriptor = TypeDescriptors.of(Boolean.class);

                if (descriptor.equals(TypeDescriptors.of(boolean.class))) {
                    return (Boolean) (string != null ? Boolean.parseBoolean(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(int.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseInt(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(long.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseLong(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(float.class))) {
                    return (Boolean) (Object) (string != null ? FloatParsers.parseFloat(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(String.class))) {
                    return (Boolean) (Object) string;
                } else {
                    Checks.fail(Errors.format(TypeDescriptors.of(Boolean.class), "Unsupported type: "));
                    return null;
                }
            }

            // Code 3 repeats the Boolean arm; its null handling and comparison order match code 1.
            case 3 -> {
                descriptor = TypeDescriptors.of(Boolean.class);

                if (descriptor.equals(TypeDescriptors.of(boolean.class))) {
                    return (Boolean) (string != null ? Boolean.parseBoolean(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(int.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseInt(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(long.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseLong(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(float.class))) {
                    return (Boolean) (Object) (string != null ? FloatParsers.parseFloat(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(String.class))) {
                    return (Boolean) (Object) string;
                } else {
                    Checks.fail(Errors.format(TypeDescriptors.of(Boolean.class), "Unsupported type: "));
                    return null;
                }
            }

            // Code 4 also targets Boolean with the identical ladder.
            case 4 -> {
                descriptor = TypeDescriptors.of(Boolean.class);

                if (descriptor.equals(TypeDescriptors.of(boolean.class))) {
                    return (Boolean) (string != null ? Boolean.parseBoolean(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(int.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseInt(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(long.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseLong(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(float.class))) {
                    return (Boolean) (Object) (string != null ? FloatParsers.parseFloat(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(String.class))) {
                    return (Boolean) (Object) string;
                } else {
                    Checks.fail(Errors.format(TypeDescriptors.of(Boolean.class), "Unsupported type: "));
                    return null;
                }
            }

            // Code 5 targets Boolean with the identical ladder.
            case 5 -> {
                descriptor = TypeDescriptors.of(Boolean.class);

                if (descriptor.equals(TypeDescriptors.of(boolean.class))) {
                    return (Boolean) (string != null ? Boolean.parseBoolean(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(int.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseInt(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(long.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseLong(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(float.class))) {
                    return (Boolean) (Object) (string != null ? FloatParsers.parseFloat(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(String.class))) {
                    return (Boolean) (Object) string;
                } else {
                    Checks.fail(Errors.format(TypeDescriptors.of(Boolean.class), "Unsupported type: "));
                    return null;
                }
            }

            // Code 6 is the first Integer arm. Codes 8, 12, 14, 15 and 17 repeat it unchanged, so
            // edits to Integer conversion have to be applied to all six.
            case 6 -> {
                // Here the target is the Integer wrapper; the comparisons below still test the
                // same five descriptors in the same order as the Boolean arms.
                descriptor = TypeDescriptors.of(Integer.class);

                if (descriptor.equals(TypeDescriptors.of(boolean.class))) {
                    return (Integer) (Object) (string != null ? Boolean.parseBoolean(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(int.class))) {
                    // A null string yields a null Integer through the boxed conditional instead of
                    // a NullPointerException from unboxing.
                    return (Integer) (string != null ? NumberParsers.parseInt(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(long.class))) {
                    return (Integer) (Object) (string != null ? NumberParsers.parseLong(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(float.class))) {
                    return (Integer) (Object) (string != null ? FloatParsers.parseFloat(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(String.class))) {
                    return (Integer) (Object) string;
                } else {
                    // The failure message names Integer rather than Boolean, since it is built
                    // from this arm's target descriptor.
                    Checks.fail(Errors.format(TypeDescriptors.of(Integer.class), "Unsupported type: "));
                    return null;
                }
            }

            // Code 7 returns to the Boolean ladder used by codes 1 to 5.
            case 7 -> {
                descriptor = TypeDescriptors.of(Boolean.class);

                if (descriptor.equals(TypeDescriptors.of(boolean.class))) {
                    return (Boolean) (string != null ? Boolean.parseBoolean(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(int.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseInt(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(long.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseLong(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(float.class))) {
                    return (Boolean) (Object) (string != null ? FloatParsers.parseFloat(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(String.class))) {
                    return (Boolean) (Object) string;
                } else {
                    Checks.fail(Errors.format(TypeDescriptors.of(Boolean.class), "Unsupported type: "));
                    return null;
                }
            }

            // Code 8 repeats the Integer arm of code 6.
            case 8 -> {
                descriptor = TypeDescriptors.of(Integer.class);

                if (descriptor.equals(TypeDescriptors.of(boolean.class))) {
                    return (Integer) (Object) (string != null ? Boolean.parseBoolean(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(int.class))) {
                    return (Integer) (string != null ? NumberParsers.parseInt(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(long.class))) {
                    return (Integer) (Object) (string != null ? NumberParsers.parseLong(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(float.class))) {
                    return (Integer) (Object) (string != null ? FloatParsers.parseFloat(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(String.class))) {
                    return (Integer) (Object) string;
                } else {
                    Checks.fail(Errors.format(TypeDescriptors.of(Integer.class), "Unsupported type: "));
                    return null;
                }
            }

            // Code 9 targets Boolean with the same ladder as code 1.
            case 9 -> {
                descriptor = TypeDescriptors.of(Boolean.class);

                if (descriptor.equals(TypeDescriptors.of(boolean.class))) {
                    return (Boolean) (string != null ? Boolean.parseBoolean(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(int.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseInt(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(long.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseLong(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(float.class))) {
                    return (Boolean) (Object) (string != null ? FloatParsers.parseFloat(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(String.class))) {
                    return (Boolean) (Object) string;
                } else {
                    Checks.fail(Errors.format(TypeDescriptors.of(Boolean.class), "Unsupported type: "));
                    return null;
                }
            }

            // Code 10 is the only arm targeting String; no other code reaches it, and the default
            // arm does not fall back to it.
            case 10 -> {
                // The String descriptor is still compared against the boolean, int, long and float
                // descriptors first, in the same order as every other arm.
                descriptor = TypeDescriptors.of(String.class);

                if (descriptor.equals(TypeDescriptors.of(boolean.class))) {
                    return (String) (Object) (string != null ? Boolean.parseBoolean(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(int.class))) {
                    return (String) (Object) (string != null ? NumberParsers.parseInt(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(long.class))) {
                    return (String) (Object) (string != null ? NumberParsers.parseLong(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(float.class))) {
                    return (String) (Object) (string != null ? FloatParsers.parseFloat(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(String.class))) {
                    // Returns the input reference itself with no copy or trimming: a null input
                    // gives null and "" gives "".
                    return string;
                } else {
                    // The failure message is built from the String descriptor in this arm.
                    Checks.fail(Errors.format(TypeDescriptors.of(String.class), "Unsupported type: "));
                    return null;
                }
            }

            // Code 11 targets Boolean, identical to code 1.
            case 11 -> {
                descriptor = TypeDescriptors.of(Boolean.class);

                if (descriptor.equals(TypeDescriptors.of(boolean.class))) {
                    return (Boolean) (string != null ? Boolean.parseBoolean(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(int.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseInt(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(long.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseLong(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(float.class))) {
                    return (Boolean) (Object) (string != null ? FloatParsers.parseFloat(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(String.class))) {
                    return (Boolean) (Object) string;
                } else {
                    Checks.fail(Errors.format(TypeDescriptors.of(Boolean.class), "Unsupported type: "));
                    return null;
                }
            }

            // Code 12 repeats the Integer arm of code 6.
            case 12 -> {
                descriptor = TypeDescriptors.of(Integer.class);

                if (descriptor.equals(TypeDescriptors.of(boolean.class))) {
                    return (Integer) (Object) (string != null ? Boolean.parseBoolean(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(int.class))) {
                    return (Integer) (string != null ? NumberParsers.parseInt(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(long.class))) {
                    return (Integer) (Object) (string != null ? NumberParsers.parseLong(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(float.class))) {
                    return (Integer) (Object) (string != null ? FloatParsers.parseFloat(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(String.class))) {
                    return (Integer) (Object) string;
                } else {
                    Checks.fail(Errors.format(TypeDescriptors.of(Integer.class), "Unsupported type: "));
                    return null;
                }
            }

            // Code 13 targets Boolean, identical to code 1.
            case 13 -> {
                descriptor = TypeDescriptors.of(Boolean.class);

                if (descriptor.equals(TypeDescriptors.of(boolean.class))) {
                    return (Boolean) (string != null ? Boolean.parseBoolean(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(int.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseInt(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(long.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseLong(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(float.class))) {
                    return (Boolean) (Object) (string != null ? FloatParsers.parseFloat(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(String.class))) {
                    return (Boolean) (Object) string;
                } else {
                    Checks.fail(Errors.format(TypeDescriptors.of(Boolean.class), "Unsupported type: "));
                    return null;
                }
            }

            // Code 14 repeats the Integer arm of code 6.
            case 14 -> {
                descriptor = TypeDescriptors.of(Integer.class);

                if (descriptor.equals(TypeDescriptors.of(boolean.class))) {
                    return (Integer) (Object) (string != null ? Boolean.parseBoolean(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(int.class))) {
                    return (Integer) (string != null ? NumberParsers.parseInt(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(long.class))) {
                    return (Integer) (Object) (string != null ? NumberParsers.parseLong(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(float.class))) {
                    return (Integer) (Object) (string != null ? FloatParsers.parseFloat(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(String.class))) {
                    return (Integer) (Object) string;
                } else {
                    Checks.fail(Errors.format(TypeDescriptors.of(Integer.class), "Unsupported type: "));
                    return null;
                }
            }

            // Code 15 repeats the Integer arm of code 6.
            case 15 -> {
                descriptor = TypeDescriptors.of(Integer.class);

                if (descriptor.equals(TypeDescriptors.of(boolean.class))) {
                    return (Integer) (Object) (string != null ? Boolean.parseBoolean(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(int.class))) {
                    return (Integer) (string != null ? NumberParsers.parseInt(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(long.class))) {
                    return (Integer) (Object) (string != null ? NumberParsers.parseLong(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(float.class))) {
                    return (Integer) (Object) (string != null ? FloatParsers.parseFloat(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(String.class))) {
                    return (Integer) (Object) string;
                } else {
                    Checks.fail(Errors.format(TypeDescriptors.of(Integer.class), "Unsupported type: "));
                    return null;
                }
            }

            // Code 16 targets Boolean, identical to code 1.
            case 16 -> {
                descriptor = TypeDescriptors.of(Boolean.class);

                if (descriptor.equals(TypeDescriptors.of(boolean.class))) {
                    return (Boolean) (string != null ? Boolean.parseBoolean(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(int.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseInt(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(long.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseLong(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(float.class))) {
                    return (Boolean) (Object) (string != null ? FloatParsers.parseFloat(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(String.class))) {
                    return (Boolean) (Object) string;
                } else {
                    Checks.fail(Errors.format(TypeDescriptors.of(Boolean.class), "Unsupported type: "));
                    return null;
                }
            }

            // Code 17 is the last Integer arm and matches code 6.
            case 17 -> {
                descriptor = TypeDescriptors.of(Integer.class);

                if (descriptor.equals(TypeDescriptors.of(boolean.class))) {
                    return (Integer) (Object) (string != null ? Boolean.parseBoolean(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(int.class))) {
                    return (Integer) (string != null ? NumberParsers.parseInt(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(long.class))) {
                    return (Integer) (Object) (string != null ? NumberParsers.parseLong(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(float.class))) {
                    return (Integer) (Object) (string != null ? FloatParsers.parseFloat(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(String.class))) {
                    return (Integer) (Object) string;
                } else {
                    Checks.fail(Errors.format(TypeDescriptors.of(Integer.class), "Unsupported type: "));
                    return null;
                }
            }

            // Code 18 is the only arm whose target is the Float wrapper; no other code selects it.
            case 18 -> {
                descriptor = TypeDescriptors.of(Float.class);

                if (descriptor.equals(TypeDescriptors.of(boolean.class))) {
                    return (Float) (Object) (string != null ? Boolean.parseBoolean(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(int.class))) {
                    return (Float) (Object) (string != null ? NumberParsers.parseInt(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(long.class))) {
                    return (Float) (Object) (string != null ? NumberParsers.parseLong(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(float.class))) {
                    // A null string skips FloatParsers and gives a null Float through the boxed
                    // conditional instead of failing on unboxing.
                    return (Float) (string != null ? FloatParsers.parseFloat(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(String.class))) {
                    return (Float) (Object) string;
                } else {
                    // The failure message is built from the Float descriptor.
                    Checks.fail(Errors.format(TypeDescriptors.of(Float.class), "Unsupported type: "));
                    return null;
                }
            }

            // Code 19 targets Boolean, identical to code 1.
            case 19 -> {
                descriptor = TypeDescriptors.of(Boolean.class);

                if (descriptor.equals(TypeDescriptors.of(boolean.class))) {
                    return (Boolean) (string != null ? Boolean.parseBoolean(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(int.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseInt(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(long.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseLong(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(float.class))) {
                    return (Boolean) (Object) (string != null ? FloatParsers.parseFloat(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(String.class))) {
                    return (Boolean) (Object) string;
                } else {
                    Checks.fail(Errors.format(TypeDescriptors.of(Boolean.class), "Unsupported type: "));
                    return null;
                }
            }

            // Code 20 targets Boolean, identical to code 1.
            case 20 -> {
                descriptor = TypeDescriptors.of(Boolean.class);

                if (descriptor.equals(TypeDescriptors.of(boolean.class))) {
                    return (Boolean) (string != null ? Boolean.parseBoolean(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(int.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseInt(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(long.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseLong(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(float.class))) {
                    return (Boolean) (Object) (string != null ? FloatParsers.parseFloat(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(String.class))) {
                    return (Boolean) (Object) string;
                } else {
                    Checks.fail(Errors.format(TypeDescriptors.of(Boolean.class), "Unsupported type: "));
                    return null;
                }
            }

            // Code 21 is the highest explicit code and targets Boolean like code 1.
            case 21 -> {
                descriptor = TypeDescriptors.of(Boolean.class);

                if (descriptor.equals(TypeDescriptors.of(boolean.class))) {
                    return (Boolean) (string != null ? Boolean.parseBoolean(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(int.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseInt(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(long.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseLong(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(float.class))) {
                    return (Boolean) (Object) (string != null ? FloatParsers.parseFloat(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(String.class))) {
                    return (Boolean) (Object) string;
                } else {
                    Checks.fail(Errors.format(TypeDescriptors.of(Boolean.class), "Unsupported type: "));
                    return null;
                }
            }

            // Every other byte value lands here, including 0, 22 to 127 and all negative codes. It
            // is converted with the Boolean ladder, so an unknown code never raises an error by
            // itself.
            default -> {
                descriptor = TypeDescriptors.of(Boolean.class);

                if (descriptor.equals(TypeDescriptors.of(boolean.class))) {
                    return (Boolean) (string != null ? Boolean.parseBoolean(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(int.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseInt(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(long.class))) {
                    return (Boolean) (Object) (string != null ? NumberParsers.parseLong(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(float.class))) {
                    return (Boolean) (Object) (string != null ? FloatParsers.parseFloat(string) : null);
                } else if (descriptor.equals(TypeDescriptors.of(String.class))) {
                    return (Boolean) (Object) string;
                } else {
                    // As in the other arms, the null return below is reached only when Checks.fail
                    // returns normally.
                    Checks.fail(Errors.format(TypeDescriptors.of(Boolean.class), "Unsupported type: "));
                    return null;
                }
            }
        }
    }
}

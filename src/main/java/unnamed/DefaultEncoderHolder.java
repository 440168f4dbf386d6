/*
 * Creates the shared DEFAULT_ENCODER once at class load, over a BillingState of
 * CoroutineHelpers.DEFAULT_ELEMENT and 8.
 */
package unnamed;

public abstract class DefaultEncoderHolder {
    public static final ValueEncoder DEFAULT_ENCODER;

    static {
        ValueEncoder encoder = new ValueEncoder(new BillingState(CoroutineHelpers.DEFAULT_ELEMENT, (byte) 8));
        DEFAULT_ENCODER = encoder;
    }
}

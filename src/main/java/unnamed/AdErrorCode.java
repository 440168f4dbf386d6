/*
 * Ad error kinds, each with a byte code; codes 6 and 9 are skipped, so from NOT_FOUND on the
 * ordinal and getCode() differ.
 */
package unnamed;

public enum AdErrorCode{
    INTERNAL_ERROR(0),
    INVALID_REQUEST(1),
    NETWORK_ERROR(2),
    NO_FILL(3),
    TIMEOUT(4),
    CANCELLED(5),
    NOT_FOUND(7),
    APP_ID_MISSING(8),
    REQUEST_ID_MISMATCH(10),
    INVALID_AD_RESPONSE(11),
    AD_RESPONSE_ALREADY_USED(12);

    public final byte code;

    AdErrorCode(int code) {
        this.code = (byte) code;
    }

    public final int getCode() {
        return this.code;
    }
}

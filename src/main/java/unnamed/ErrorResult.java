/*
 * Result subtype carrying an error code, message and type through BaseResult.
 */
package unnamed;

public final class ErrorResult extends BaseResult {
    public ErrorResult(int errorCode, String errorMessage, String errorType) {
        super(errorCode, errorMessage, errorType);
    }
}

/*
 * STAND-IN for Play Core's install exception (the in-app update library is not served here): a
 * failed update request with its error code (-9: the store's API is not available).
 */
package errors;

public final class UpdateException extends RuntimeException {
    public final int errorCode;

    public UpdateException(int errorCode) {
        super("Install Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }
}

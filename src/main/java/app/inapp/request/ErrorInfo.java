/*
 * Immutable record of a failure: a numeric code, a message, and whether the caller may retry. The
 * constructor takes these in the order code, message, retryable.
 */
package app.inapp.request;

/**
 * Holds error information
 */
public final class ErrorInfo {

    public final int code;

    public final boolean retryable;

    public final String message;

    public ErrorInfo(int code, String message, boolean retryable) {
        this.code = code;
        this.message = message;
        this.retryable = retryable;
    }

    public final int getCode() {
        return code;
    }

    public final boolean isRetryable() {
        return retryable;
    }

    public final String getMessage() {
        return message;
    }
}

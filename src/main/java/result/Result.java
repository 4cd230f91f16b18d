/*
 * Result type holding either a Success with data or an Error with an exception, message and
 * optional error code. Each subclass has a plain constructor plus a masked one whose int argument
 * picks which parameters fall back to defaults. Both subclasses compare fields null-safely, so two
 * results with equal fields are equal.
 */
package result;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Result <T> {

    public static final class Success<T> extends Result<T> {

        public final T data;

        public Success(T data) {
            this.data = data;
        }

        public final T getData() {
            return this.data;
        }

        public Success() {
            // Bit 1 is set in the mask, so data defaults to null.
            this((Object) null, 1, (DefaultConstructorMarker) null);
        }

        public Success(Object data, int i, DefaultConstructorMarker marker) {
            // When bit 1 of i is set, the passed data is ignored and null is stored.
            this((T) ((i & 1) != 0 ? null : data));
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof Result.Success)) {
                    return false;
                }
                else if (!(Intrinsics.areEqual(this.data, ((Success) other).data))) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            int i;
            // Null data hashes to 0, consistent with equals treating two null payloads as equal.
            if (this.data == (Object) null) {
                i = 0;
            } else {
                i = this.data.hashCode();
            }
            return i;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Success(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public Result() {
    }

    public Result(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Extends the raw Result type, so an Error carries no data type parameter.
     */
    public static final class Error extends Result {

        public final Throwable exception;
        public final String message;
        public final Integer errorCode;

        public Error(Throwable exception, String message, Integer errorCode) {
            this.exception = exception;
            this.message = message;
            this.errorCode = errorCode;
        }

        public final Throwable getException() {
            return this.exception;
        }

        public Error() {
            // Mask 7 sets all three bits: exception and error code become null and, with no
            // exception, the message becomes the fixed unknown-error text.
            this((Throwable)null, (String)null, (Integer)null, 7, (DefaultConstructorMarker)null);
        }

        public Error(Throwable exception, String message, Integer errorCode, int i, DefaultConstructorMarker marker) {
            Object exception1 = exception;
            Object message1 = message;
            Object errorCode2 = errorCode;
            // Bit 1 drops the given exception, bit 2 derives the message and bit 4 clears the
            // code.
            if ((i & 1) != 0) {
                exception1 = null;
            }
            // Runs after the exception bit, so with mask 3 the message falls back to the fixed
            // text even if an exception was passed.
            if ((i & 2) != 0) {
                // Example: mask 2 with an exception whose getMessage() is null yields the
                // unknown-error text, while one whose message is "timeout" yields "timeout".
                if (exception1 != null) {
                    message1 = ((Throwable) exception1).getMessage();
                    if (message1 == null) {
                        message1 = "An unknown error occurred!";
                    }
                } else {
                    message1 = "An unknown error occurred!";
                }
            }

            if ((i & 4) != 0) {
                errorCode2 = null;
            }

            this.exception = (Throwable) exception1;
            this.message = (String) message1;
            this.errorCode = (Integer) errorCode2;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof Result.Error)) {
                    return false;
                }
                else {
                    Error error = (Error)other;
                    if (!Intrinsics.areEqual(this.exception, error.exception)) {
                        return false;
                    }
                    else if (!Intrinsics.areEqual(this.message, error.message)) {
                        return false;
                    }
                    else if (!Intrinsics.areEqual(this.errorCode, error.errorCode)) {
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines exception, message and code as a 31-based hash, with a null exception or
            // code contributing 0.
            int result = this.exception == null ? 0 : this.exception.hashCode();
            result = result * 31 + this.message.hashCode();
            return result * 31 + (this.errorCode == (Integer) null ? 0 : this.errorCode.hashCode());
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Error(exception=");
            builder.append(this.exception);
            builder.append(", ");
            builder.append("message=");
            builder.append(this.message);
            builder.append(", errorCode=");
            builder.append(this.errorCode);
            builder.append(')');
            return builder.toString();
        }
    }
}

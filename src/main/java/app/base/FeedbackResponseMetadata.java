package app.base;

/**
 * Holds the result of a feedback call, which Gson fills from the success and message keys. There
 * is no constructor, and the fields aren't final, so Gson sets them directly. Equality and the
 * hash use both fields.
 */
public final class FeedbackResponseMetadata {
    @com.google.gson.annotations.SerializedName("success")
    private boolean success;
    @com.google.gson.annotations.SerializedName("message")
    private String message;

    /**
     * false when the response had no success key, which is the default for a boolean.
     */
    public final boolean getSuccess() {
        return this.success;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FeedbackResponseMetadata)) {
            return false;
        } else {
            FeedbackResponseMetadata that = (FeedbackResponseMetadata)other;
            if (this.success != that.success) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.message, that.message);
            }
        }
    }

    public int hashCode() {
        // A true success gives a starting value of 1 and false gives 0, then the message hash is
        // added with multiplier 31.
        int result = this.success ? 1 : 0;
        return result * 31 + this.message.hashCode();
    }

    public String toString() {
        boolean success = this.success;
        String message = this.message;
        return "FeedbackResponseMetadata(success=" + success + ", message=" + message + ")";
    }
}

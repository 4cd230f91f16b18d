/*
 * Immutable value pairing a long id with an int message id, where equality and hashing both use
 * exactly these two fields.
 */
package result;

public final class ErrorMessage {
    public final long id;
    public final int messageId;

    public ErrorMessage(long id, int messageId) {
        this.id = id;
        this.messageId = messageId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ErrorMessage)) return false;
        ErrorMessage errorMessage = (ErrorMessage) other;
        if (id != errorMessage.id) return false;
        if (messageId != errorMessage.messageId) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: id 2 and messageId 5 hash to 2*31+5 = 67, so equal pairs always share a hash.
        return Long.hashCode(id) * 31 + messageId;
    }

    @Override
    public String toString() {
        return "ErrorMessage(id=" + id + ", messageId=" + messageId + ")";
    }
}

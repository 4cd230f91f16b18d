/*
 * Holds one join timestamp that Gson writes under timestamp, with a no-arg form that stamps the
 * current time. Equality and hashing use the timestamp alone, so two instances made in the same
 * millisecond are equal.
 */
package app.requests;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class JoinedTimeDetails {

    @SerializedName("timestamp")
    private final long timestamp;

    // Bit 0 of the mask replaces the given timestamp with the current time.
    public JoinedTimeDetails(long timestamp, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? System.currentTimeMillis() : timestamp);
    }

    public JoinedTimeDetails() {
        // Mask 1 makes the delegating constructor ignore the 0L and use System.currentTimeMillis()
        // at the moment of construction.
        this(0L, 1, null);
    }

    public JoinedTimeDetails(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JoinedTimeDetails)) {
            return false;
        }
        JoinedTimeDetails o = (JoinedTimeDetails) other;
        if (this.timestamp != o.timestamp) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Long.hashCode folds the two halves as (int)(t ^ (t >>> 32)), so timestamps below 2^31
        // hash to their own value.
        return Long.hashCode(this.timestamp);
    }

    public String toString() {
        return "JoinedTimeDetails(timestamp=" + this.timestamp + ")";
    }
}

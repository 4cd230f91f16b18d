/*
 * Immutable Gson request body saying a user left a schedule, holding only the string user and
 * schedule ids; equality, hashing and text form are value-based over both.
 */
package app.requests;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserLeftRequest {

    @SerializedName("user_id")
    private final String userId;

    @SerializedName("schedule_id")
    private final String scheduleId;

    public UserLeftRequest(String userId, String scheduleId) {

        // Both ids must be non-null, which hashCode relies on when it calls hashCode on each.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(scheduleId, "scheduleId");

        this.userId = userId;
        this.scheduleId = scheduleId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserLeftRequest)) {
            return false;
        }
        UserLeftRequest o = (UserLeftRequest) other;
        if (!Intrinsics.areEqual(this.userId, o.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scheduleId, o.scheduleId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The user id's hash times 31 plus the schedule id's hash; for ids "a" and "b" that is
        // 97*31 + 98 = 3105.
        int result = this.userId.hashCode();
        result = result * 31 + this.scheduleId.hashCode();
        return result;
    }

    public String toString() {
        return "UserLeftRequest(userId=" + this.userId + ", scheduleId=" + this.scheduleId + ")";
    }
}

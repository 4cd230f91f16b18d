/*
 * Immutable Gson request body announcing that a user joined a schedule, with name, id, email,
 * profile picture, a nested JoinedTimeDetails and a joined flag. The mask constructor fills in a
 * fresh join time and joined = true when the matching bits are set, then delegates to the full
 * constructor, which rejects null for every reference field. Equality and hashing cover all seven
 * fields, including the nested timestamp.
 */
package app.requests;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserJoinedRequest {

    @SerializedName("user_name")
    private final String userName;

    @SerializedName("user_id")
    private final String userId;

    @SerializedName("schedule_id")
    private final String scheduleId;

    @SerializedName("email")
    private final String email;

    /**
     * Gson writes this key in camel case, unlike the snake case keys around it.
     */
    @SerializedName("userProfilePic")
    private final String userProfilePic;

    @SerializedName("join_time")
    private final JoinedTimeDetails joinTime;

    @SerializedName("joined")
    private final boolean joined;

    // Mask bits 0x20 and 0x40 fall back to a fresh join time and joined = true.
    public UserJoinedRequest(String userName, String userId, String scheduleId, String email, String userProfilePic,
                             JoinedTimeDetails joinTime, boolean joined, int mask,
                             DefaultConstructorMarker marker) {
        // Only bits 0x20 and 0x40 are read; the five strings always pass through and the marker is
        // ignored. Mask 0x60 (96) with joined false yields a join time stamped now and joined
        // true, while mask 0x20 keeps the given joined value.
        this(userName, userId, scheduleId, email, userProfilePic,
                (mask & 32) != 0 ? new JoinedTimeDetails(0L, 1, null) : joinTime,
                (mask & 64) != 0 ? true : joined);
    }

    public UserJoinedRequest(String userName, String userId, String scheduleId, String email,
                             String userProfilePic, JoinedTimeDetails joinTime, boolean joined) {

        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(scheduleId, "scheduleId");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(userProfilePic, "userProfilePic");
        // joinTime is checked too, even though the mask constructor can supply it, because this
        // constructor can also be called directly.
        Intrinsics.checkNotNullParameter(joinTime, "joinTime");

        this.userName = userName;
        this.userId = userId;
        this.scheduleId = scheduleId;
        this.email = email;
        this.userProfilePic = userProfilePic;
        this.joinTime = joinTime;
        this.joined = joined;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserJoinedRequest)) {
            return false;
        }
        UserJoinedRequest o = (UserJoinedRequest) other;
        if (!Intrinsics.areEqual(this.userName, o.userName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, o.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scheduleId, o.scheduleId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, o.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userProfilePic, o.userProfilePic)) {
            return false;
        }
        // Delegates to JoinedTimeDetails.equals, so two requests built with the default join time
        // in different milliseconds are not equal.
        if (!Intrinsics.areEqual(this.joinTime, o.joinTime)) {
            return false;
        }
        return this.joined == o.joined;
    }

    public int hashCode() {
        int result = this.userName.hashCode();
        result = result * 31 + this.userId.hashCode();
        result = result * 31 + this.scheduleId.hashCode();
        result = result * 31 + this.email.hashCode();
        result = result * 31 + this.userProfilePic.hashCode();
        result = result * 31 + this.joinTime.hashCode();
        // joined adds 1 or 0 as the last term, so flipping it changes the hash by exactly 1.
        result = result * 31 + (this.joined ? 1 : 0);
        return result;
    }

    public String toString() {
        return "UserJoinedRequest(" +
                "userName=" + this.userName + ", " +
                "userId=" + this.userId + ", " +
                "scheduleId=" + this.scheduleId + ", " +
                "email=" + this.email + ", " +
                "userProfilePic=" + this.userProfilePic + ", " +
                "joinTime=" + this.joinTime + ", " +
                "joined=" + this.joined + ")";
    }
}

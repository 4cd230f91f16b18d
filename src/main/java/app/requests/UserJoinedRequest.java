package app.requests;

import hk.c_2;

import u20.i_2;
import u20.p_2;

public final class UserJoinedRequest {

    @c_2("user_name")
    private final String userName;

    @c_2("user_id")
    private final String userId;

    @c_2("schedule_id")
    private final String scheduleId;

    @c_2("email")
    private final String email;

    @c_2("userProfilePic")
    private final String userProfilePic;

    @c_2("join_time")
    private final JoinedTimeDetails joinTime;

    @c_2("joined")
    private final boolean joined;

    // Mask bits 0x20 and 0x40 fall back to a fresh join time and joined = true.
    public UserJoinedRequest(String userName, String userId, String scheduleId, String email, String userProfilePic,
                             JoinedTimeDetails joinTime, boolean joined, int mask,
                             i_2 marker) {
        // A set bit wins even when a joinTime or joined value was passed in. Mask 32 replaces only
        // the time, and 0x60 replaces both. Other bits are ignored.
        this(userName, userId, scheduleId, email, userProfilePic,
                (mask & 32) != 0 ? new JoinedTimeDetails(0L, 1, null) : joinTime,
                (mask & 64) != 0 ? true : joined);
    }

    /**
     * All five strings and joinTime are dereferenced in hashCode, so none may be null. joined may
     * be either value.
     */
    public UserJoinedRequest(String userName, String userId, String scheduleId, String email,
                             String userProfilePic, JoinedTimeDetails joinTime, boolean joined) {

        p_2.f(userName, "userName");
        p_2.f(userId, "userId");
        p_2.f(scheduleId, "scheduleId");
        p_2.f(email, "email");
        p_2.f(userProfilePic, "userProfilePic");
        p_2.f(joinTime, "joinTime");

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
        if (!p_2.a(this.userName, o.userName)) {
            return false;
        }
        if (!p_2.a(this.userId, o.userId)) {
            return false;
        }
        if (!p_2.a(this.scheduleId, o.scheduleId)) {
            return false;
        }
        if (!p_2.a(this.email, o.email)) {
            return false;
        }
        if (!p_2.a(this.userProfilePic, o.userProfilePic)) {
            return false;
        }
        // JoinedTimeDetails compares by timestamp. Two requests using the fallback time are
        // therefore unequal unless they were built in the same millisecond.
        if (!p_2.a(this.joinTime, o.joinTime)) {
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
        // joined adds 1 or 0. The other fields are hashed in declaration order, matching the order
        // of the checks in equals.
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

package app.requests;

import hk.c_2;

import u20.p_2;

/**
 * Both ids are Strings, as in UserJoinedRequest, not ints as in the feedback requests.
 */
public final class UserLeftRequest {

    @c_2("user_id")
    private final String userId;

    @c_2("schedule_id")
    private final String scheduleId;

    public UserLeftRequest(String userId, String scheduleId) {

        p_2.f(userId, "userId");
        p_2.f(scheduleId, "scheduleId");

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
        if (!p_2.a(this.userId, o.userId)) {
            return false;
        }
        if (!p_2.a(this.scheduleId, o.scheduleId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The result is userId hash * 31 + scheduleId hash. Both fields are dereferenced, so
        // neither may be null. Keep this in step with equals, which compares the same two fields.
        int result = this.userId.hashCode();
        result = result * 31 + this.scheduleId.hashCode();
        return result;
    }

    public String toString() {
        return "UserLeftRequest(userId=" + this.userId + ", scheduleId=" + this.scheduleId + ")";
    }
}

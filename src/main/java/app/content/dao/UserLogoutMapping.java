/*
 * Room entity holding one logout time per user, keyed by userId as the primary key. Equality,
 * hashing and toString all use both fields.
 */
package app.content.dao;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

@Entity
public final class UserLogoutMapping {
    @PrimaryKey
    @NonNull
    public final String userId;

    public final Date logoutTime;

    public UserLogoutMapping(@NonNull String userId, Date logoutTime) {
        this.userId = userId;
        this.logoutTime = logoutTime;
    }

    public final Date getLogoutTime() {
        return this.logoutTime;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UserLogoutMapping)) return false;
        UserLogoutMapping other = (UserLogoutMapping) obj;
        // Intrinsics.areEqual lets two null values compare as equal, so equals never throws on
        // null fields.
        if (!Intrinsics.areEqual(this.userId, other.userId)) return false;
        if (!Intrinsics.areEqual(this.logoutTime, other.logoutTime)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.userId.hashCode();
        // Standard 31-multiplier combination: a userId hash of 7 and a date hash of 2 give 7 * 31
        // + 2 = 219.
        result = result * 31 + this.logoutTime.hashCode();
        return result;
    }

    public String toString() {
        return "UserLogoutMapping(userId=" + this.userId + ", logoutTime=" + this.logoutTime + ")";
    }
}

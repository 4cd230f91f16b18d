package authdata;

import com.google.gson.annotations.SerializedName;

/**
 * What the server last said about this user's paid offline content, kept as JSON in the
 * preferences: the first plug it activated, and whether the user id is invalid (464) or blocked
 * (468).
 */
public class PaidContentAuthInfo {
    @SerializedName("firstPlug")
    private String firstPlug;
    @SerializedName("blocked")
    private boolean blocked;
    @SerializedName("valUid")
    private boolean valUid;

    public String getFirstPlug() {
        return firstPlug;
    }

    public void setFirstPlug(String firstPlug) {
        this.firstPlug = firstPlug;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isValUid() {
        return valUid;
    }

    public void setValUid(boolean valUid) {
        this.valUid = valUid;
    }
}

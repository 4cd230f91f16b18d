/*
 * Gson model of an auth response that maps the JSON keys ver, firstPlug, block and valUid onto
 * fields. version has no accessor and appears only in toString.
 */
package app.torronix;

import com.google.gson.annotations.SerializedName;

public class SyviRixAuth {

    @SerializedName("ver")
    private String version;
    @SerializedName("firstPlug")
    private String firstPlug;
    /**
     * Gson leaves a missing boolean at its default of false, so an absent key reads as not
     * blocked.
     */
    @SerializedName("block")
    private boolean blocked;
    /**
     * Exposed through isValUid and setValUid, which follow the JSON key rather than the field
     * name.
     */
    @SerializedName("valUid")
    private boolean validUid;

    public String getFirstPlug() {
        return firstPlug;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isValUid() {
        return validUid;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setFirstPlug(String firstPlug) {
        this.firstPlug = firstPlug;
    }

    public void setValUid(boolean validUid) {
        this.validUid = validUid;
    }

    @Override
    public String toString() {
        return "SyviRixAuth{" +
                "version='" + version + '\'' +
                ", firstPlug='" + firstPlug + '\'' +
                ", blocked=" + blocked +
                ", valUid=" + validUid +
                '}';
    }
}

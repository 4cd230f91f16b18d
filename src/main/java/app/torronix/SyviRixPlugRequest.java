/*
 * Gson request body built from a snapshot of SyviRixUserData plus a first-time flag. Its fields
 * serialize under uid, email, fT, name and phone.
 */
package app.torronix;

import com.torvador.modules.syvirix.model.SyviRixUserData;

import com.google.gson.annotations.SerializedName;

public class SyviRixPlugRequest {

    @SerializedName("uid")
    private String uid;
    @SerializedName("email")
    private String email;
    /**
     * Serialized under the short key fT, and toString prints the same key.
     */
    @SerializedName("fT")
    private boolean firstTime;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;

    /**
     * syviRixUserData must be non-null; its getters are read once, here.
     */
    public SyviRixPlugRequest(SyviRixUserData syviRixUserData, boolean firstTime) {
        uid = syviRixUserData.getUid();
        email = syviRixUserData.getEmailId();
        name = syviRixUserData.getName();
        phone = syviRixUserData.getMobileNumber();
        this.firstTime = firstTime;
    }



    @Override
    public String toString() {

        // The label reads SyviRixPlugRequestModel rather than the class name, and email, name and
        // phone are printed as stored.
        return "SyviRixPlugRequestModel{" +
                "uid='" + uid + '\'' +
                ", email='" + email + '\'' +
                ", fT=" + firstTime +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                '}';

    }
}

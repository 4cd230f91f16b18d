/*
 * Gson-mapped user profile that the registration, password and profile replies all use; because it
 * extends ResponseMetadata, it also carries those inherited fields. Each field is public and bound
 * by its @SerializedName key. When the JSON leaves a primitive field out, it falls back to false,
 * 0 or 0.0, while id, being a Long, stays null.
 */
package com.torvador.modules.login.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

public class UserInfo extends ResponseMetadata {
    /**
     * A boxed Long, so a missing id stays null, and unboxing it into a long would then throw.
     */
    @SerializedName("id")
    public Long id;

    @SerializedName("name")
    public String name;

    @SerializedName("email")
    public String email;

    @SerializedName("phone")
    public String phone;

    @SerializedName("profilePicUrl")
    public String profilePicUrl;

    @SerializedName("socialUserId")
    public String socialUserId;

    @SerializedName("discourseUserId")
    public String discourseUserId;

    @SerializedName("doubtUserId")
    public String doubtUserId;

    @SerializedName("verifierToken")
    public String verifierToken;

    @SerializedName("wasUserExists")
    public boolean wasUserExists;

    @SerializedName("status")
    public int status;

    @SerializedName("paidUser")
    public boolean paidUser;

    @SerializedName("phoneVerified")
    public boolean phoneVerified;

    @SerializedName("marsPaidUser")
    public boolean marsPaidUser;

    @SerializedName("referralId")
    public String referralId;

    /**
     * Held as a float, so coin values keep only about seven significant digits.
     */
    @SerializedName("coins")
    public float coins;

    @SerializedName("category")
    public String category;

    @SerializedName("dateOfBirth")
    public String dateOfBirth;

    /**
     * Quotes some values and not others, and leaves phone and phoneVerified out of the output.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", profilePicUrl='" + profilePicUrl + '\'' +
                ", email='" + email + '\'' +
                ", profilePicUrl='" + profilePicUrl + '\'' +
                ", socialUserId='" + socialUserId + '\'' +
                ", discourseUserId='" + discourseUserId + '\'' +
                ", verifierToken='" + verifierToken + '\'' +
                ", doubtUserId='" + doubtUserId + '\'' +
                ", wasUserExists='" + wasUserExists + '\'' +
                ", status=" + status +
                ", paidUser=" + paidUser +
                ", marsPaidUser=" + marsPaidUser +
                ", referralId=" + referralId +
                ", coins=" + coins +
                ", category=" + category +
                ", dateOfBirth=" + dateOfBirth +
                '}';
    }
}

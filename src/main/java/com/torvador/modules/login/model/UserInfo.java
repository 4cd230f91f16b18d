package com.torvador.modules.login.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import hk.c_2;

/**
 * Extends ResponseMetadata, so a user record also carries the shared response fields.
 */
public class UserInfo extends ResponseMetadata {
    /**
     * Boxed Long, so id can be null when unset. The primitive flags and counts below default to
     * false or 0 instead.
     */
    @c_2("id")
    public Long id;

    @c_2("name")
    public String name;

    @c_2("email")
    public String email;

    @c_2("phone")
    public String phone;

    @c_2("profilePicUrl")
    public String profilePicUrl;

    @c_2("socialUserId")
    public String socialUserId;

    @c_2("discourseUserId")
    public String discourseUserId;

    @c_2("doubtUserId")
    public String doubtUserId;

    @c_2("verifierToken")
    public String verifierToken;

    @c_2("wasUserExists")
    public boolean wasUserExists;

    @c_2("status")
    public int status;

    @c_2("paidUser")
    public boolean paidUser;

    @c_2("phoneVerified")
    public boolean phoneVerified;

    @c_2("marsPaidUser")
    public boolean marsPaidUser;

    @c_2("referralId")
    public String referralId;

    /**
     * A float, so large or fractional balances are held only approximately.
     */
    @c_2("coins")
    public float coins;

    @c_2("category")
    public String category;

    @c_2("dateOfBirth")
    public String dateOfBirth;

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

/*
 * Maps a registration reply in which user info, two JWT strings, a verifier token and a flag for
 * whether further user details are needed sit at the top level beside the ResponseMetadata fields.
 */
package com.torvador.modules.login.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse extends ResponseMetadata {
    @SerializedName("userInfo")
    public UserInfo userInfo;

    @SerializedName("jwtToken")
    public String jwtToken;

    @SerializedName("jwtTokenNew")
    public String jwtTokenNew;

    @SerializedName("verifierToken")
    public String verifierToken;

    /**
     * Bound to the JSON key "isUserDetailsRequired"; if that key is absent, the field stays false.
     */
    @SerializedName("isUserDetailsRequired")
    public boolean isUserDetailsRequired;

    @Override
    public String toString() {
        return "RegisterResponse{" +
                "userInfo=" + userInfo +
                ", jwtToken='" + jwtToken + '\'' +
                ", jwtTokenNew='" + jwtTokenNew + '\'' +
                ", verifierToken'" + verifierToken + '\'' +
                ", isUserDetailsRequired'" + isUserDetailsRequired + '\'' +
                '}';
    }
}

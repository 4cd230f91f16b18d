package com.torvador.modules.login.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import hk.c_2;

/**
 * Unlike the other responses here, the user info and tokens sit at the top level rather than under
 * "data".
 */
public class RegisterResponse extends ResponseMetadata {
    @c_2("userInfo")
    public UserInfo userInfo;

    @c_2("jwtToken")
    public String jwtToken;

    @c_2("jwtTokenNew")
    public String jwtTokenNew;

    @c_2("verifierToken")
    public String verifierToken;

    /**
     * A primitive boolean, so it stays false when never set.
     */
    @c_2("isUserDetailsRequired")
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

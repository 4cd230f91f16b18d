package com.torvador.modules.login.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import hk.c_2;

public class PasswordResponse extends ResponseMetadata {
    /**
     * The "data" key holds a UserData object, which pairs the user info with a token.
     */
    @c_2("data")
    private UserData userData;

    public UserData getUserData() {
        return userData;
    }

    @Override
    public String toString() {
        return "RegisterResponse{" +
                "userInfo=" + userData +
                '}';
    }
}

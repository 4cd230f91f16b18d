/*
 * Maps a password reply whose "data" object becomes a UserData holding the user info and a JWT
 * string, next to the inherited ResponseMetadata fields.
 */
package com.torvador.modules.login.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

public class PasswordResponse extends ResponseMetadata {
    @SerializedName("data")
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

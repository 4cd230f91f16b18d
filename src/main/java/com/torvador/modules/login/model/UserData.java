/*
 * Nested "data" object of a password reply, pairing the user's profile with a JWT string.
 */
package com.torvador.modules.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserData implements Serializable {
    @SerializedName("userInfo")
    public UserInfo userInfo;

    @SerializedName("jwtToken")
    public String jwtToken;

}

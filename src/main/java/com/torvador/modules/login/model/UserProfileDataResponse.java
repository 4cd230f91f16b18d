/*
 * Maps a profile reply whose "data" object is a UserInfo, which getData returns unchanged.
 */
package com.torvador.modules.login.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

public class UserProfileDataResponse extends ResponseMetadata {
    @SerializedName("data")
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }
}

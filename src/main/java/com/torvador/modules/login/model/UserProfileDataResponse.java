package com.torvador.modules.login.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import hk.c_2;

public class UserProfileDataResponse extends ResponseMetadata {
    /**
     * The profile is a UserInfo object under the "data" key.
     */
    @c_2("data")
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }
}

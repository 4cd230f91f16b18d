package com.torvador.modules.login.model;

import hk.c_2;

import java.io.Serializable;

/**
 * Payload of PasswordResponse: the user's info plus a jwtToken.
 */
public class UserData implements Serializable {
    @c_2("userInfo")
    public UserInfo userInfo;

    @c_2("jwtToken")
    public String jwtToken;

}

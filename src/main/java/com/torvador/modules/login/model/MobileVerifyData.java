package com.torvador.modules.login.model;

import hk.c_2;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Mobile-verify payload: a uuid alongside the same sender list and template shape as
 * ForgotPasswordData.
 */
public class MobileVerifyData implements Serializable {
    @c_2("uuid")
    private String uuid;

    @c_2("senderList")
    private String[] senderList;

    @c_2("template")
    private String template;

    @Override
    public String toString() {
        return "MobileVerifyData{" +
                "uuid='" + uuid + '\'' +
                ", senderList=" + Arrays.toString(senderList) +
                ", template='" + template + '\'' +
                '}';
    }

    /**
     * Returns the array field itself, so a caller's changes to its entries show through here.
     */
    public String[] getSenderList() {
        return senderList;
    }

    public String getTemplate() {
        return template;
    }

    public String getUuid() {
        return uuid;
    }
}

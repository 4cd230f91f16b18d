package com.torvador.modules.login.model;

import hk.c_2;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Holds the forgot-password payload: a template string and a sender list, each filled from the key
 * named on its field.
 */
public class ForgotPasswordData implements Serializable {
    @c_2("template")
    private String template;

    @c_2("senderList")
    private String[] senderList;

    @Override
    public String toString() {
        // Arrays.toString prints the sender entries rather than the array reference, and prints a
        // null list as null.
        return "ForgotPasswordData{" +
                "senderList=" + Arrays.toString(senderList) +
                ", template='" + template + '\'' +
                '}';
    }

    public String[] getSenderList() {
        return senderList;
    }

    public String getTemplate() {
        return template;
    }
}

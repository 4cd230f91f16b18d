/*
 * Gson-mapped payload of a forgot-password reply, holding a message template and a list of
 * senders; the getters return the values as parsed, and toString prints the array's elements
 * through Arrays.toString.
 */
package com.torvador.modules.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class ForgotPasswordData implements Serializable {
    @SerializedName("template")
    private String template;

    @SerializedName("senderList")
    private String[] senderList;

    @Override
    public String toString() {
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

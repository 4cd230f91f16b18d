/*
 * Gson-mapped payload of a mobile verification reply: a uuid, a message template and a sender
 * list, each returned by its getter as parsed.
 */
package com.torvador.modules.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class MobileVerifyData implements Serializable {
    @SerializedName("uuid")
    private String uuid;

    /**
     * Stays null when the JSON omits "senderList"; Arrays.toString in toString then prints "null"
     * instead of throwing.
     */
    @SerializedName("senderList")
    private String[] senderList;

    @SerializedName("template")
    private String template;

    @Override
    public String toString() {
        return "MobileVerifyData{" +
                "uuid='" + uuid + '\'' +
                ", senderList=" + Arrays.toString(senderList) +
                ", template='" + template + '\'' +
                '}';
    }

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

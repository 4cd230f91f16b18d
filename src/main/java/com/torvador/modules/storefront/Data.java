/*
 * Gson wrapper holding a single Result read from the JSON key "result".
 */
package com.torvador.modules.storefront;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {
    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

}

/*
 * Gson response whose "data" field is parsed as a single integer.
 */
package com.torvador.modules.videos;

import com.google.gson.annotations.SerializedName;
import com.torvador.modules.basecomponent.ResponseMetadata;

public class SingleViewResponse extends ResponseMetadata {

    @SerializedName("data")
    private int data;

    public int getData() {
        return data;
    }
}

/*
 * Generic response that adds a Gson-mapped "data" payload to the inherited response metadata.
 */
package com.torvador.modules.basecomponent;

import com.google.gson.annotations.SerializedName;

public class Response<T> extends ResponseMetadata {

    @SerializedName("data")
    public T data;

    @Override public String toString() {
        return "Response{" + "data=" + data + '}';
    }
}

/*
 * Gson fills the single address under "data", and getAddress returns it, or null when the field
 * was absent.
 */
package com.torvador.modules.nativestore.pojo;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

public class AddressPostResponse extends ResponseMetadata {

    @SerializedName("data")
    private AddressRequest addressRequest;

    public AddressRequest getAddress() {
        return addressRequest;
    }
}

/*
 * Gson maps the response's "data" array into a list of addresses, on top of the shared response
 * metadata, and callers read only its final entry.
 */
package com.torvador.modules.nativestore.pojo;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddressListResponse extends ResponseMetadata {

    @SerializedName("data")
    private ArrayList<AddressRequest> addressRequestArrayList;

    /**
     * Returns the element at index size - 1, so three addresses give the one at index 2; a missing
     * or empty list gives null.
     */
    public AddressRequest getLastAddress() {
        if (addressRequestArrayList != null && !addressRequestArrayList.isEmpty()) {
            return addressRequestArrayList.get(addressRequestArrayList.size() - 1);
        } else {
            return null;
        }
    }
}

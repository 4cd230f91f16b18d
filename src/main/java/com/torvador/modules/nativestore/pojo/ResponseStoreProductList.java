/*
 * Gson places the response's "data" object into a product collection, on top of the shared
 * response metadata, and a single getter returns it.
 */
package com.torvador.modules.nativestore.pojo;

import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.nativestore.model.StoreProductDataArray;

import com.google.gson.annotations.SerializedName;

public class ResponseStoreProductList extends ResponseMetadata {

    @SerializedName("data")
    private StoreProductDataArray storeProductDataArray;

    public StoreProductDataArray getStoreProductDataArray() {
        return storeProductDataArray;
    }
}

/*
 * Gson fills the tab list from the response's "data" array, on top of the shared response
 * metadata, and a getter returns it.
 */
package com.torvador.modules.nativestore.pojo;

import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.nativestore.model.home.StoreTabData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreTabListData extends ResponseMetadata {

    @SerializedName("data")
    private List<StoreTabData> storeTabDataArrayList;

    public List<StoreTabData> getStoreTabDataArrayList(){
        return storeTabDataArrayList;
    }
}

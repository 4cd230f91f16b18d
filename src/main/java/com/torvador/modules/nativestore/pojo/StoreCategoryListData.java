/*
 * Gson fills the category list from the response's "data" array, on top of the shared response
 * metadata.
 */
package com.torvador.modules.nativestore.pojo;

import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.nativestore.model.home.StoreCategoryData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreCategoryListData extends ResponseMetadata {

    @SerializedName("data")
    private List<StoreCategoryData> storeCategoryDataArrayList;

    /**
     * Returns the same list object as getCategories, so a change made through one getter shows
     * through the other.
     */
    public List<StoreCategoryData> getStoreCategoryDataArrayList(){
        return storeCategoryDataArrayList;
    }

    /** The store's name for the same category list. */
    public List<StoreCategoryData> getCategories() {
        return storeCategoryDataArrayList;
    }
}

/*
 * Gson wrapper that reads a sync response's "data" array into a list of the requested BaseSyncData
 * subtype. getList returns null when the array is absent.
 */
package com.torvador.modules.sync;

import com.torvador.modules.basecomponent.ResponseMetadata;

import java.util.ArrayList;

public class ResponseSyncList<T extends BaseSyncData> extends ResponseMetadata {

    @com.google.gson.annotations.SerializedName("data")
    private ArrayList<T> list;

    public ArrayList<T> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "ResponsePelvaZoList{" +
                "list=" + list +
                '}';
    }
}

/*
 * Wraps the Rank object found under the JSON key "data", alongside the response fields inherited
 * from ResponseMetadata.
 */
package com.torvador.modules.quiz.rank.model;

import com.google.gson.annotations.SerializedName;
import com.torvador.modules.basecomponent.ResponseMetadata;

/**
 * Model class for wrapping around rank information
 */

public class SetRankData extends ResponseMetadata {
    @SerializedName("data")
    private Rank data;

    public Rank getData() {
        return data;
    }


    @Override
    public String toString() {
        return "SetRankData{" +
                "data='" + data + '\'' +
                '}';
    }
}

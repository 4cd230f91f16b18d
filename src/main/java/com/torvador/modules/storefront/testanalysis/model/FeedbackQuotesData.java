package com.torvador.modules.storefront.testanalysis.model;

import com.google.gson.annotations.SerializedName;

/**
 * One quote a user can pick in the test feedback dialog, parsed by Gson from the quotes list.
 */
public class FeedbackQuotesData {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

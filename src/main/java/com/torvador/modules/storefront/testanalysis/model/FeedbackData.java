/*
 * Serializable holder of a package id, mapping id and star rating, all ints; with no setters, only
 * toString exposes these values.
 */
package com.torvador.modules.storefront.testanalysis.model;

import java.io.Serializable;

public class FeedbackData implements Serializable {
 
    private int packageId;
    private int mappingId;
    private int starRating;

    @Override
    public String toString() {
        return "FeedbackData{" +
                "packageId=" + packageId +
                ", mappingId=" + mappingId +
                ", starRating=" + starRating +
                '}';
    }
}

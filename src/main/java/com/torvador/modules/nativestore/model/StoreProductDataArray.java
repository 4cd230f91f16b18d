/*
 * Holds one page of product results from the server: the products under either JSON key, a count,
 * the category, a suggestion category and the facets. Gson fills it, and it is passed between
 * components as a Parcelable in a fixed field order. The products are rebuilt through
 * StoreProductData's CREATOR, so each keeps only the fields that class parcels.
 */
package com.torvador.modules.nativestore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreProductDataArray implements Parcelable {
    /**
     * Gson takes the list from "packageEsEntity" or "packageEsDto". If both are present, the one
     * read last wins.
     */
    @SerializedName(value = "packageEsEntity", alternate = {"packageEsDto"})
    private List<StoreProductData> products;
    @SerializedName("count")
    private int count;
    @SerializedName("category")
    private String category;
    @SerializedName("suggestionCategory")
    private String suggestionCategory;
    @SerializedName("facetsList")
    private FacetsData facets;

    public StoreProductDataArray(Parcel in) {
        products = in.createTypedArrayList(StoreProductData.CREATOR);
        count = in.readInt();
        category = in.readString();
        suggestionCategory = in.readString();
        // The facets are read with FacetsData's class loader and can be null if null was written.
        facets = in.readParcelable(FacetsData.class.getClassLoader());
    }

    public static final Creator<StoreProductDataArray> CREATOR = new Creator<StoreProductDataArray>() {
        @Override
        public StoreProductDataArray createFromParcel(Parcel in) {
            return new StoreProductDataArray(in);
        }

        @Override
        public StoreProductDataArray[] newArray(int size) {
            return new StoreProductDataArray[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<StoreProductData> getProducts() {
        return products;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads: list, count, category,
        // suggestion category, facets.
        dest.writeTypedList(products);
        dest.writeInt(count);
        dest.writeString(category);
        dest.writeString(suggestionCategory);
        dest.writeParcelable(facets, flags);
    }
}

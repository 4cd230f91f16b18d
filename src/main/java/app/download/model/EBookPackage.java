/*
 * Gson target that pairs package details from "packageInfo" with the EBook list from "ebooksData";
 * getEbooks returns that list, or null if the key was absent.
 */
package app.download.model;

import com.torvador.modules.storefront.model.StorefrontEBookPackage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EBookPackage {

    @SerializedName("packageInfo")
    public StorefrontEBookPackage packageInfo;

    @SerializedName("ebooksData")
    private ArrayList<EBook> ebooks;


    public ArrayList<EBook> getEbooks() {
        return ebooks;
    }
}

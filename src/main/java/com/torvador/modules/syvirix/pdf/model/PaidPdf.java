/*
 * Gson-mapped record for one PDF entry. Each field is filled from the JSON key named in its
 * annotation. The getters expose the name, path, thumbnail and page count, while the description
 * is read only by toString.
 */
package com.torvador.modules.syvirix.pdf.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaidPdf implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("path")
    private String path;
    @SerializedName("thumb")
    private String thumbnail;
    /**
     * The page count stays the raw string from the "nopages" key; nothing here parses it into a
     * number.
     */
    @SerializedName("nopages")
    private String numberOfPages;

    public String getNumberOfPages() {
        return numberOfPages;
    }

    public String getPath() {
        return path;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "PaidVideo{" +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", path='" + path + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                '}';
    }
}

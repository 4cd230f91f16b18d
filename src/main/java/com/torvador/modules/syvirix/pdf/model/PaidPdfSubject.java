/*
 * Gson-mapped subject in the PDF tree, with a name, description and thumbnail plus the chapters
 * parsed from the "chapterList" array. Getters expose the chapter list, thumbnail and name.
 */
package com.torvador.modules.syvirix.pdf.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaidPdfSubject implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("thumb")
    private String thumbnail;

    /**
     * Gson leaves this null when the JSON lacks "chapterList", so a caller iterating it must check
     * first.
     */
    @SerializedName("chapterList")
    private List<PaidPdfChapter> chapterList;

    public List<PaidPdfChapter> getChapterList() {
        return chapterList;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "PaidVideosSubject{" +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", chapterList=" + chapterList +
                '}';
    }
}

/*
 * Gson-mapped chapter that groups PDF entries under a name. The "pdfList" array becomes a list of
 * PaidPdf, and toString prints the nested entries through their own toString.
 */
package com.torvador.modules.syvirix.pdf.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaidPdfChapter implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    /**
     * Gson leaves this null when the JSON has no "pdfList" key.
     */
    @SerializedName("pdfList")
    private List<PaidPdf> pdfList;

    public List<PaidPdf> getPdfList() {
        return pdfList;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "PaidPdfChapter{" +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", pdfList=" + pdfList +
                '}';
    }
}

/*
 * Root of the Gson-mapped PDF tree: a course holds subjects, each subject holds chapters, and each
 * chapter holds PaidPdf entries.
 */
package com.torvador.modules.syvirix.pdf.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaidPdfCourse implements Serializable {
    @SerializedName("subList")
    private List<PaidPdfSubject> subList;

    public List<PaidPdfSubject> getSubList() {
        return subList;
    }

    @Override
    public String toString() {
        return "PaidPdfCourse{" +
                "subList=" + subList +
                '}';
    }
}

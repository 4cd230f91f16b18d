/*
 * Serializable Gson model of one course: language, name, description and validity, plus optional
 * video and PDF sections mapped from the keys "video" and "pdf". Getters return only the name and
 * the two sections, and toString prints the course for debugging.
 */
package com.torvador.modules.syvirix.model;

import com.torvador.modules.syvirix.pdf.model.PaidPdfCourse;
import com.torvador.modules.syvirix.video.model.PaidVideosCourse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SyviRixCourse implements Serializable {

  @SerializedName("lang") private String lang;
  @SerializedName("courseName") private String courseName;
  @SerializedName("courseDesc") private String courseDesc;
  @SerializedName("validity") private String validity;
  /**
   * Gson leaves either section null when its key is missing from the JSON, so callers of the
   * getters must handle null.
   */
  @SerializedName("video") private PaidVideosCourse videoCourse;
  @SerializedName("pdf") private PaidPdfCourse pdfCourse;

  public String getCourseName() {
    return courseName;
  }

  public PaidPdfCourse getPdfCourse() {
    return pdfCourse;
  }

  @Override public String toString() {
    return "SyviRixCourse{"
        + "lang='"
        + lang
        + '\''
        + ", courseName='"
        + courseName
        + '\''
        + ", courseDesc='"
        + courseDesc
        + '\''
        + ", videoCourse="
        + videoCourse
        + ", pdfCourse="
        + pdfCourse
        + '}';
  }

  public PaidVideosCourse getVideoCourse() {
    return videoCourse;
  }
}

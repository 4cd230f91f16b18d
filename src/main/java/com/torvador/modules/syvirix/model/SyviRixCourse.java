package com.torvador.modules.syvirix.model;

import com.torvador.modules.syvirix.pdf.model.PaidPdfCourse;
import com.torvador.modules.syvirix.video.model.PaidVideosCourse;

import hk.c_2;

import java.io.Serializable;

/**
 * Course entry of the manifest, with language, name, description, validity and the video and pdf
 * parts. Any of these stays null when the data does not provide it.
 */
public class SyviRixCourse implements Serializable {

  @c_2("lang") private String lang;
  @c_2("courseName") private String courseName;
  @c_2("courseDesc") private String courseDesc;
  @c_2("validity") private String validity;
  @c_2("video") private PaidVideosCourse videoCourse;
  @c_2("pdf") private PaidPdfCourse pdfCourse;

  public String getCourseName() {
    return courseName;
  }

  public PaidPdfCourse getPdfCourse() {
    return pdfCourse;
  }

  /**
   * validity is left out of this text.
   */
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

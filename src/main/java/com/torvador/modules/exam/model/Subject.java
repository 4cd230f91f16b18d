/*
 * Gson model for a subject under an exam. It holds a display name, a language id, a quiz thumbnail
 * and three thumbnail fields, and is Serializable so it can go into a Bundle.
 */
package com.torvador.modules.exam.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Subject implements Serializable {
  @SerializedName("id")
  private String id;

  @SerializedName("exi")
  private String examId;

  @SerializedName("dpn")
  private String displayName;

  @SerializedName("tmb")
  private String thumbnail;

  /**
   * Only thumbnail has a setter. thumbnail_d and thumbnail_n are filled only from the "tmb_d" and
   * "tmb_n" keys.
   */
  @SerializedName("tmb_d")
  private String thumbnail_d;
  @SerializedName("tmb_n")
  private String thumbnail_n;

  @SerializedName("lni")
  private String languageId;

  /**
   * Separate from the three thumbnail fields, with its own "qtb" key and both a getter and a
   * setter.
   */
  @SerializedName("qtb")
  private String quizThumbnail;

  public String getDisplayName() {
    return displayName;
  }

  public String getExamId() {
    return examId;
  }

  public String getId() {
    return id;
  }

  public String getLanguageId() {
    return languageId;
  }

  public String getQuizThumbnail() {
    return quizThumbnail;
  }

  public String getThumbnail() {
    return thumbnail;
  }
  public String getThumbnail_d() {
    return thumbnail_d;
  }
  public String getThumbnail_n() {
    return thumbnail_n;
  }



  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setExamId(String examId) {
    this.examId = examId;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLanguageId(String languageId) {
    this.languageId = languageId;
  }

  public void setQuizThumbnail(String quizThumbnail) {
    this.quizThumbnail = quizThumbnail;
  }

  public void setThumbnail(String thumbnail) {
    this.thumbnail = thumbnail;
  }

  /**
   * Omits thumbnail_d and thumbnail_n.
   */
  @Override
  public String toString() {
    return "Subject{" +
        "id='" + id + '\'' +
        ", examId='" + examId + '\'' +
        ", displayName='" + displayName + '\'' +
        ", thumbnail='" + thumbnail + '\'' +
        ", languageId='" + languageId + '\'' +
        ", quizThumbnail='" + quizThumbnail + '\'' +
        '}';
  }
}

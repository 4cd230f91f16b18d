/*
 * Gson model for one material item. It links to an exam by examId and to a language by languageId,
 * and holds a web link and three thumbnail fields stored under separate keys.
 */
package com.torvador.modules.exam.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Material implements Serializable {

  @SerializedName("id")
  private String id;

  @SerializedName("exi")
  private String examId;

  @SerializedName("dpn")
  private String displayName;

  @SerializedName("lni")
  private String languageId;

  @SerializedName("wbl")
  private String webLink;

  /**
   * thumbnail_d and thumbnail_n have getters but no setters, so only deserialization fills them.
   * Of the three thumbnails, only thumbnail can be changed through a setter.
   */
  @SerializedName("tmb_d")
  private String thumbnail_d;
  @SerializedName("tmb_n")
  private String thumbnail_n;

  @SerializedName("tmb")
  private String thumbnail;

  /**
   * The explicit null matches Java's default. The value stays null unless the "tmt" key or setTmt
   * supplies one, so readers of getTmt must handle null.
   */
  @SerializedName("tmt")
  private String tmt = null;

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

  public String getThumbnail() {
    return thumbnail;
  }
  public String getThumbnail_d() {
    return thumbnail_d;
  }
  public String getThumbnail_n() {
    return thumbnail_n;
  }

  public String getTmt() {
    return tmt;
  }

  public String getWebLink() {
    return webLink;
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

  public void setThumbnail(String thumbnail) {
    this.thumbnail = thumbnail;
  }

  public void setTmt(String tmt) {
    this.tmt = tmt;
  }

  public void setWebLink(String webLink) {
    this.webLink = webLink;
  }

  /**
   * Omits thumbnail_d, thumbnail_n and tmt, so two objects that differ only in those fields print
   * the same.
   */
  @Override
  public String toString() {
    return "Material [id=" + id + ", examId=" + examId + ", displayName=" + displayName +
        ", languageId=" + languageId + ", webLink=" + webLink + ", thumbnail=" + thumbnail + "]";
  }

}

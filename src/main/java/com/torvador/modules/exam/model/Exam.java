/*
 * Gson model for one exam, mapping short JSON keys to fields. Child exams of the same type nest
 * through examList, so a tree of any depth deserializes into one object graph. The class is
 * Serializable, so instances can be placed in a Bundle.
 */
package com.torvador.modules.exam.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Exam implements Serializable {

  @SerializedName("id")
  private String id;

  @SerializedName("dpn")
  private String displayName;

  @SerializedName("lni")
  private String languageId;

  @SerializedName("des")
  private String description;

  /**
   * mappingId has no setter, so outside deserialization it keeps Java's default of 0.
   */
  @SerializedName("mappingId")
  private int mappingId;

  @SerializedName("type")
  private int type;
  @SerializedName("s3Url")
  private String s3Url;

  /**
   * Not annotated and not transient, so Gson's default field handling reads and writes it under
   * the key "isSelected". It starts false because Gson builds the object through the implicit
   * no-arg constructor.
   */
  public boolean isSelected = false;

  /**
   * Recursive: each child Exam may carry its own examList. The field is null when the key is
   * missing.
   */
  @SerializedName("examList")
  private List<Exam> examList;

  public String getDescription() {
    return description;
  }

  public String getDisplayName() {
    return displayName;
  }

  public List<Exam> getExamList() {
    return examList;
  }

  public String getId() {
    return id;
  }

  public String getLanguageId() {
    return languageId;
  }

  public int getMappingId() {
    return mappingId;
  }

  public String getS3Url() {
    return s3Url;
  }

  public int getType() {
    return type;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setExamList(List<Exam> examList) {
    this.examList = examList;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLanguageId(String languageId) {
    this.languageId = languageId;
  }

  public void setS3Url(String s3Url) {
    this.s3Url = s3Url;
  }

  public void setType(int type) {
    this.type = type;
  }

  @Override
  public String toString() {
    // Recurses through examList via List.toString, so the output grows with tree depth. The int
    // fields are printed inside quotes, like the strings.
    return "Exam{" +
        "id='" + id + '\'' +
        ", displayName='" + displayName + '\'' +
        ", languageId='" + languageId + '\'' +
        ", description='" + description + '\'' +
        ", mappingId='" + mappingId + '\'' +
        ", type='" + type + '\'' +
        ", examList='" + examList + '\'' +
        ", s3Url='" + s3Url + '\'' +
        '}';
  }
}

/*
 * Pairs an exam id with a list of StripCardData, filled by Gson or built with either constructor.
 * The withX methods mutate and return this so calls can chain, e.g. new
 * Navl().withExamId(id).withData(list).
 */
package com.torvador.modules.exam.model;

import com.google.gson.annotations.SerializedName;
import com.torvador.app.model.StripCardData;

import java.util.List;

public class Navl {

  @SerializedName("examId")
  private String examId;

  /**
   * Null until set. Both setData and withData store the given list reference itself.
   */
  @SerializedName("data")
  private List<StripCardData> data = null;

  public Navl() {
  }

  public Navl(String examId, List<StripCardData> data) {
    this.examId = examId;
    this.data = data;
  }

  public List<StripCardData> getData() {
    return data;
  }

  public String getExamId() {
    return examId;
  }

  public void setData(List<StripCardData> data) {
    this.data = data;
  }

  public void setExamId(String examId) {
    this.examId = examId;
  }

  public Navl withData(List<StripCardData> data) {
    this.data = data;
    return this;
  }

  public Navl withExamId(String examId) {
    this.examId = examId;
    return this;
  }

}

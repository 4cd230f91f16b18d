/*
 * Response wrapper that adds a "data" payload of component lists to ResponseMetadata. data is null
 * when the key is absent.
 */
package com.torvador.modules.exam.model;

import com.google.gson.annotations.SerializedName;
import com.torvador.modules.basecomponent.ResponseMetadata;

public class ExamDataListResponse extends ResponseMetadata {

  @SerializedName("data")
  private ExamsComponentLists data;

  public ExamsComponentLists getData() {
    return data;
  }

  public void setData(ExamsComponentLists data) {
    this.data = data;
  }

}

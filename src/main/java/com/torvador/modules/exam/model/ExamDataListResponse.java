package com.torvador.modules.exam.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import hk.c_2;

public class ExamDataListResponse extends ResponseMetadata {

  /**
   * Null until set, so getData can return null.
   */
  @c_2("data")
  private ExamsComponentLists data;

  public ExamsComponentLists getData() {
    return data;
  }

  public void setData(ExamsComponentLists data) {
    this.data = data;
  }

}

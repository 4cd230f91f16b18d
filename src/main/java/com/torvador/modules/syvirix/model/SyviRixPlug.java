/*
 * Gson model of a plug response, with the first plug value, package id and validity in months,
 * extending the shared response metadata.
 */
package com.torvador.modules.syvirix.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

public class SyviRixPlug extends ResponseMetadata {

  @SerializedName("firstPlug")
  private String firstPlug;

  @SerializedName("packageId")
  private String packageId;

  /**
   * A primitive int, so it stays 0 when the key is missing.
   */
  @SerializedName("validityMonth")
  private int validityMonth;

  public String getFirstPlug() {
    return firstPlug;
  }

  @Override public String toString() {
    return "VideoPlug{" +
        "firstPlug='" + firstPlug + '\'' +
        ", packageId='" + packageId + '\'' +
        ", validityMonth=" + validityMonth +
        '}';
  }
}

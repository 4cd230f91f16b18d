package com.torvador.modules.syvirix.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import hk.c_2;

/**
 * Response body carrying firstPlug, a package id and validityMonth. validityMonth stays 0 when the
 * data has no value for it.
 */
public class SyviRixPlug extends ResponseMetadata {

  @c_2("firstPlug")
  private String firstPlug;

  @c_2("packageId")
  private String packageId;

  @c_2("validityMonth")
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

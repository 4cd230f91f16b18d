/*
 * Serializable Gson model of a manifest, holding a version string under "ver" and one course under
 * "course". The error dialog's report writes getVersion on its ManV line.
 */
package com.torvador.modules.syvirix.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SyviRixManifest implements Serializable {

  @SerializedName("ver")
  private String version;

  @SerializedName("course")
  private SyviRixCourse course;

  public SyviRixCourse getCourse() {
    return course;
  }

  public String getVersion() {
    return version;
  }

  @Override
  public String toString() {
    return "SyviRixManifest{" +
        "version='" + version + '\'' +
        ", course=" + course +
        '}';
  }
}

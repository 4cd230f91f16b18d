/*
 * Serializable Gson model of one user's record, mapped from short JSON keys such as "ui", "pk" and
 * "ver". The error dialog reads name, email and mobile from it for its report. Setters for the
 * activated flag and the contact fields change the loaded instance in place.
 */
package com.torvador.modules.syvirix.model;

import com.torvador.modules.syvirix.quiz.model.SyviRixQuiz;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SyviRixUserData implements Serializable {

  @SerializedName("ver")
  private String version;

  /**
   * Filled from the JSON key "ui", not "uid".
   */
  @SerializedName("ui")
  private String uid;

  @SerializedName("pk")
  private String packageId;

  /**
   * Primitive fields default to 0 or false when their keys are missing, so a missing "activated"
   * reads as not activated.
   */
  @SerializedName("validityMonth")
  private int validityMonth;
  @SerializedName("used")
  private boolean used;
  @SerializedName("name")
  private String name;
  @SerializedName("emailId")
  private String emailId;
  @SerializedName("mobileNumber")
  private String mobileNumber;
  @SerializedName("activated")
  private boolean activated;
  @SerializedName("quiz")
  private SyviRixQuiz quiz;

  public String getEmailId() {
    return emailId;
  }

  public String getMobileNumber() {
    return mobileNumber;
  }

  public String getUid() {
    return uid;
  }

  public int getValidityMonth() {
    return validityMonth;
  }

  /**
   * Prints every field except quiz.
   */
  @Override public String toString() {
    return "SyviRixUserData{" +
        "version='" + version + '\'' +
        ", uid='" + uid + '\'' +
        ", packageId='" + packageId + '\'' +
        ", validityMonth=" + validityMonth +
        ", used=" + used +
        ", name='" + name + '\'' +
        ", emailId='" + emailId + '\'' +
        ", mobileNumber='" + mobileNumber + '\'' +
        ", activated=" + activated +
        '}';
  }

  public boolean isActivated() {
    return activated;
  }

  public String getName() {
    return name;
  }

  public void setActivated(boolean activated) {
    this.activated = activated;
  }

  public void setEmailId(String emailId) {
    this.emailId = emailId;
  }

  public void setMobileNumber(String mobileNumber) {
    this.mobileNumber = mobileNumber;
  }

  public void setName(String name) {
    this.name = name;
  }
}

package com.torvador.modules.syvirix.model;

import com.torvador.modules.syvirix.quiz.model.SyviRixQuiz;

import hk.c_2;

import java.io.Serializable;

/**
 * Per-user paid-content record. Name, email and mobile can be changed through the setters and are
 * written into error reports. Absent int and boolean fields keep 0 and false.
 */
public class SyviRixUserData implements Serializable {

  @c_2("ver")
  private String version;

  @c_2("ui")
  private String uid;

  @c_2("pk")
  private String packageId;

  @c_2("validityMonth")
  private int validityMonth;
  @c_2("used")
  private boolean used;
  @c_2("name")
  private String name;
  @c_2("emailId")
  private String emailId;
  @c_2("mobileNumber")
  private String mobileNumber;
  @c_2("activated")
  private boolean activated;
  @c_2("quiz")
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
   * quiz is left out of this text.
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

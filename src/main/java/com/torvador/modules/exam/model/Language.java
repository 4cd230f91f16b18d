/*
 * Gson model for a selectable language, holding an id, display name, locale and greeting text plus
 * a selection flag.
 */
package com.torvador.modules.exam.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Language implements Serializable {
  @SerializedName("id")
  private String id;
  @SerializedName("dpn")
  private String displayName;
  @SerializedName("loc")
  private String locale;
  @SerializedName("grt")
  private String greetings;
  /**
   * Unannotated public field, so Gson includes it under "isSelected" by default. It starts false
   * and is left out of toString.
   */
  public boolean isSelected = false;

  /**
   * No-arg constructor that Gson uses when deserializing, so all four string fields start null.
   */
  public Language() {
  }

  /**
   * Builds an entry locally, leaving locale null until setLocale is called.
   */
  public Language(String id, String displayName, String greetings) {
    this.id = id;
    this.displayName = displayName;
    this.greetings = greetings;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getGreetings() {
    return greetings;
  }

  public String getId() {
    return id;
  }

  public String getLocale() {
    return locale;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setGreetings(String greetings) {
    this.greetings = greetings;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLocale(String locale) {
    this.locale = locale;
  }

  @Override
  public String toString() {
    return "Language{" +
        "id='" + id + '\'' +
        ", displayName='" + displayName + '\'' +
        ", locale='" + locale + '\'' +
        ", greetings='" + greetings + '\'' +
        '}';
  }
}

/*
 * Payload holding parallel lists for exams, subjects, languages, materials, playlists and nav
 * entries, each under a short JSON key. Material, Subject, playlist and Navl items carry their own
 * examId field instead of being nested under an exam.
 */
package com.torvador.modules.exam.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamsComponentLists implements Serializable {

  @SerializedName("exl")
  private List<Exam> exams;

  @SerializedName("sbl")
  private List<Subject> subjects;

  @SerializedName("lnl")
  private List<Language> languages;

  @SerializedName("mtl")
  private List<Material> materials;

  @SerializedName("ypl")
  private List<YoutubeVideosPlaylist> youtubeVideosPlaylists;

  /**
   * navl is the only list that starts empty. Gson builds this class through its no-arg
   * constructor, so a missing "navl" key leaves the empty list in place. An explicit null, or any
   * other missing key, leaves null. navl has a getter but no setter.
   */
  @SerializedName("navl")
  private List<Navl> navl = new ArrayList<Navl>();

  public List<Exam> getExams() {
    return exams;
  }

  public List<Language> getLanguages() {
    return languages;
  }

  public List<Material> getMaterials() {
    return materials;
  }

  public List<Navl> getNavList() {
    return navl;
  }

  public List<Subject> getSubjects() {
    return subjects;
  }

  public List<YoutubeVideosPlaylist> getYoutubeVideosPlaylists() {
    return youtubeVideosPlaylists;
  }

  public void setExams(List<Exam> exams) {
    this.exams = exams;
  }

  public void setLanguages(List<Language> languages) {
    this.languages = languages;
  }

  public void setMaterials(List<Material> materials) {
    this.materials = materials;
  }

  public void setSubjects(List<Subject> subjects) {
    this.subjects = subjects;
  }

  public void setYoutubeVideosPlaylists(List<YoutubeVideosPlaylist> youtubeVideosPlaylists) {
    this.youtubeVideosPlaylists = youtubeVideosPlaylists;
  }

  /**
   * Leaves out navl.
   */
  @Override
  public String toString() {
    return "ExamsComponentLists{" + "exams=" + exams + ", subjects=" + subjects + ", languages=" +
        languages + ", materials=" + materials + ", youtubeVideosPlaylists=" +
        youtubeVideosPlaylists + '}';
  }

}

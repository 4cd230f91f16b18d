/*
 * Extends Exam with three lists of related content, filled either by setters or by Gson under
 * their plain field names.
 */
package com.torvador.modules.exam.model;

import java.util.List;

/**
 * Inherits Exam's annotated fields, its nested examList and its Serializable interface.
 */
public class ExamData extends Exam {
  /**
   * Unlike Exam's fields, these three lists carry no SerializedName annotation. Each one is null until set.
   */
  private List<Material> materials;
  private List<Subject> subjects;
  private List<YoutubeVideosPlaylist> youtubeVideosPlaylists;

  public List<Material> getMaterials() {
    return materials;
  }

  public List<Subject> getSubjects() {
    return subjects;
  }

  public List<YoutubeVideosPlaylist> getYoutubeVideosPlaylists() {
    return youtubeVideosPlaylists;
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

}

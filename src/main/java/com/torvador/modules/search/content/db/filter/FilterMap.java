/*
 * Enumerates seven filter kinds, each pairing a numeric id (1 to 7, one above its ordinal) with a
 * display label.
 */
package com.torvador.modules.search.content.db.filter;

public enum FilterMap {
  COURSE(1, "Exam Category"), EXAM_TYPE(2, "Exams"), FACULTY(3, "Faculty"), LANGUAGE(4, "Language"), CATEGORY(5, "Tags"), TIME(6, "Time (Year)"), SORT_BY(7, "Sort By");

  private final String displayName;
  private final int id;

  FilterMap(int id, String displayName) {
    this.id = id;
    this.displayName = displayName;
  }

  public final String getDisplayName() {
    return displayName;
  }

  public final int getId() {
    return id;
  }
}

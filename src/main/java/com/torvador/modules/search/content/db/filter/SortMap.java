/*
 * Lists two sort orders, each pairing a numeric id equal to its ordinal (0 or 1) with a display
 * label.
 */
package com.torvador.modules.search.content.db.filter;

public enum SortMap {
  RECENTLY_ADDED(0, "Recently Added"), ALPHABETICAL(1, "Alphabetical A-Z");

  private final String displayName;
  private final int id;

  SortMap(int id, String displayName) {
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

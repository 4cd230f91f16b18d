/*
 * Fixed set of search content tags, each pairing a numeric id with a display label. An id-to-label
 * lookup is available on the Companion instance and as a static method that delegates to it.
 */
package com.torvador.modules.search.content.db.content;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SearchTags {
        TEST_SERIES(1, "Test Series"),
        BOOKS(2, "Books"),
        MAGAZINES(3, "Magazines"),
        E_BOOKS(4, "EBooks"),
        VIDEO_COURSES(5, "Video Courses"),
        LIVE_CLASS(6, "Live Classes");

        /**
         * Ids run 1 to 6 and are unique among the constants; nothing enforces this.
         */
        private final int id;
        private final String displayName;

        SearchTags(int id, String displayName) {
                this.id = id;
                this.displayName = displayName;
        }

        public final String getDisplayName() {
                return this.displayName;
        }

        public final int getId() {
                return this.id;
        }

        /**
         * Single shared instance, created when the enum class initializes, that the static
         * getDisplayNameById delegates to.
         */
        public static final Companion Companion = new Companion(null);

        /** Companion.getDisplayNameById as Kotlin callers reach it (a Kotlin enum's @JvmStatic). */
        public static String getDisplayNameById(Integer tagId) {
                return Companion.getDisplayNameById(tagId);
        }

        public static final class Companion {

                /**
                 * The lookup is a chain of comparisons covering only four tags: 6, 5, 4 and 1. For
                 * example, 5 returns "Video Courses", while 2 (BOOKS), 3 (MAGAZINES), any other id
                 * or null returns null. The null check comes before intValue so a null argument
                 * never unboxes.
                 */
                public final String getDisplayNameById(Integer tagId) {
                        String displayName = null;

                        if (tagId != null && tagId.intValue() == LIVE_CLASS.getId()) {
                                displayName = LIVE_CLASS.getDisplayName();

                        }else if (tagId != null && tagId.intValue() == VIDEO_COURSES.getId()) {
                                displayName = VIDEO_COURSES.getDisplayName();

                        }else if (tagId != null && tagId.intValue() == E_BOOKS.getId()) {
                                displayName = E_BOOKS.getDisplayName();

                        }else if (tagId != null && tagId.intValue() == TEST_SERIES.getId()) {
                                displayName = TEST_SERIES.getDisplayName();

                        }

                        return displayName;
                }

                public Companion() {
                }

                // The argument is unused; it only distinguishes this constructor
                public Companion(DefaultConstructorMarker marker) {
                        this();
                }

        }

}

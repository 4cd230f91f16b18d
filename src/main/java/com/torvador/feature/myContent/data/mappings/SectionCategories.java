/*
 * Enumerates the section kinds, each tagged with a numeric id. The companion's fromId turns a
 * possibly null Integer into a constant by linear search.
 */
package com.torvador.feature.myContent.data.mappings;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SectionCategories {
    RECENTLY_VIEWED_PACKAGE(1),
    YOUR_COURSES(2),
    YOUR_EXAMS(3),
    YOUR_COURSES_WITH_MANAGE_EXAM(4),
    MANAGE_EXAMS(5),
    LIVE_CLASSES_MATERIAL(6),
    CONTINUE_MATERIAL(7),
    COMING_SOON(8),
    LIVE_CLASSES(9),
    PARENT_PACKAGES(10),
    CHILD_PACKAGES(11),
    CHILD_PACKAGES_WITH_MULTI_CATEGORIES(12),
    CHILD_PINNED_PACKAGES(13),
    PINNED_LIVE_CLASSES(14),
    BATCH_PACKAGES(15),
    COMING_SOON_EXTENDED(16);

    public static final SectionCategoriesCompanion Companion = new SectionCategoriesCompanion(null);

    /**
     * Ids run from 1 to 16 in declaration order, but fromId matches on this value and not on
     * ordinal. Reordering constants keeps lookups working as long as the ids stay unique.
     */
    private final int id;

    private SectionCategories(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    public static final class SectionCategoriesCompanion {
        public SectionCategoriesCompanion() {
        }

        public SectionCategoriesCompanion(DefaultConstructorMarker marker) {
            this();
        }

        // Falls back to MANAGE_EXAMS when no category has the given id.
        public final SectionCategories fromId(Integer sectionId) {
            // values() returns a fresh array on each call. The loop stops at the first constant
            // whose id matches, so if ids were duplicated the earlier constant would win.
            SectionCategories[] allCategories = values();
            int length = allCategories.length;
            SectionCategories found = null;
            int index = 0;
            while (index < length) {
                SectionCategories sectionCategories = allCategories[index];
                int id = sectionCategories.getId();
                // Checking sectionId for null before unboxing keeps a null id from throwing. It simply
                // never matches, so fromId(null) returns MANAGE_EXAMS, as does fromId(0).
                // fromId(15) gives BATCH_PACKAGES.
                if (sectionId != null && id == sectionId.intValue()) {
                    found = sectionCategories;
                    break;
                }
                index++;
            }
            return found == null ? MANAGE_EXAMS : found;
        }
    }
}

/*
 * Lists the package categories, each with a numeric id, a display label and a tag string. The
 * companion's fromTag maps a tag back to its constant. Tags do not always equal the constant
 * names: E_BOOKS uses EBOOKS and VIDEO_COURSES uses VIDEOS.
 */
package com.torvador.feature.myContent.data.mappings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum PackageCategories {
    TEST_SERIES(1, "Test Series", "TEST_SERIES"),
    BOOKS(2, "Books", "BOOKS"),
    MAGAZINES(3, "Magazines", "MAGAZINES"),
    E_BOOKS(4, "EBooks", "EBOOKS"),
    VIDEO_COURSES(5, "Video Courses", "VIDEOS"),
    LIVE_CLASS(6, "Live Classes", "ONLINE_LIVE_CLASSES");

    public static final PackageCategoriesCompanion Companion = new PackageCategoriesCompanion(null);

    private final int id;
    private final String displayName;
    private final String tag;

    private PackageCategories(int id, String displayName, String tag) {
        this.id = id;
        this.displayName = displayName;
        this.tag = tag;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final int getId() {
        return id;
    }

    public final String getTag() {
        return tag;
    }

    public static final class PackageCategoriesCompanion {
        public PackageCategoriesCompanion() {
        }

        public PackageCategoriesCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Compares the tag, case-sensitively, against each constant's tag in a fixed order and
         * returns the first match. It returns null when nothing matches or tag is null. For
         * example, fromTag("VIDEOS") gives VIDEO_COURSES, while fromTag("VIDEO_COURSES") gives
         * null.
         */
        public final PackageCategories fromTag(String tag) {
            // The chain is written out by hand instead of looping over values(), so a new constant
            // needs its own branch here or fromTag never returns it.
            PackageCategories packageCategories = LIVE_CLASS;
            if (!Intrinsics.areEqual(tag, packageCategories.getTag())) {
                packageCategories = VIDEO_COURSES;
                if (!Intrinsics.areEqual(tag, packageCategories.getTag())) {
                    packageCategories = E_BOOKS;
                    if (!Intrinsics.areEqual(tag, packageCategories.getTag())) {
                        packageCategories = TEST_SERIES;
                        if (!Intrinsics.areEqual(tag, packageCategories.getTag())) {
                            packageCategories = BOOKS;
                            if (!Intrinsics.areEqual(tag, packageCategories.getTag())) {
                                packageCategories = MAGAZINES;
                                if (!Intrinsics.areEqual(tag, packageCategories.getTag())) {
                                    packageCategories = null;
                                }
                            }
                        }
                    }
                }
            }
            return packageCategories;
        }
    }
}

/*
 * Lists the two downloadable content kinds, each pairing a numeric id with a display name.
 * Companion.nameForId maps a stored id back to that name and returns null for a null or unknown
 * id.
 */
package com.torvador.modules.downloadEbooks.repo.db;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ContentDownloadTags {

    EBOOK_DOWNLOAD(1, "Ebook"),
    VIDEO_DOWNLOAD(2, "Video");

    /**
     * Reached from the static nameForId wrapper; the marker constructor only delegates to the
     * no-argument one.
     */
    public static final Companion Companion = new Companion(null);

    private final int id;

    private final String contentName;
    private static final String CONTENT_TYPE_VIDEO = "Video";

    private static final String CONTENT_TYPE_EBOOK = "Ebook";

    private ContentDownloadTags(int id, String contentName) {
        this.id = id;
        this.contentName = contentName;
    }

    public final int getId() {
        return this.id;
    }

    public final String getContentName() {
        return this.contentName;
    }

    /** Companion.nameForId as Kotlin callers reach it (a Kotlin enum's @JvmStatic). */
    public static String nameForId(Integer id) {
        return Companion.nameForId(id);
    }


    public static final class Companion {
        public Companion() {
        }

        /**
         * Checks the ebook id first, then the video id: 1 gives "Ebook", 2 gives "Video", and 3 or
         * null gives null. Comparing an Integer with an int unboxes it, so ids match by value.
         */
        public final String nameForId(Integer id) {
            ContentDownloadTags videoTags;
            String result;
            if (id != null) {
                ContentDownloadTags contentDownloadTags = EBOOK_DOWNLOAD;

                String name = null;
                if (id == contentDownloadTags.getId()) {
                    name = contentDownloadTags.getContentName();
                } else {
                    videoTags = VIDEO_DOWNLOAD;
                    int id1 = videoTags.getId();
                    if (id != null && id == id1) {
                        name = videoTags.getContentName();
                    }
                }

                result = name;
            } else {
                result = null;
            }

            return result;

        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

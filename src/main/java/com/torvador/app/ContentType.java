/*
 * Describes each kind of downloadable content: its numeric code, file name prefix and extension,
 * folder, database table, its completed, failed and progress event keys, and its storage location.
 * A static SparseArray maps codes back to constants for from, which is how numbers carried in
 * WorkManager Data become types again. The is... predicates compare the code against fixed
 * constants rather than stored flags, so a new constant matches none of them unless it is listed
 * there.
 */
package com.torvador.app;

import android.util.SparseArray;

public enum ContentType {

    /**
     * Codes 1 to 8 and 101 to 103 must stay unique, because the map keeps only the last constant
     * put for a given code.
     */
    CURRENT_AFFAIRS(1, "ExamPrep_CurrentAffairs_", ".html", "currentAffairs",
            "t_ca",
            "current_affair_download_complete",
            "current_affair_download_failed",
            "current_affair_download_progress_changed",
            ContentStorageLocationType.INTERNAL
    ),

    JOB_ALERTS(2, "ExamPrep_JobAlerts_", ".html", "jobAlerts",
            "t_ja",
            "job_alert_download_complete",
            "job_alert_download_failed",
            "job_alert_download_progress_changed",
            ContentStorageLocationType.INTERNAL
    ),

    /**
     * MAGAZINES and MAGAZINES_PDF share a prefix and table but differ in folder, event keys and
     * storage; the same holds for CAPSULES and CAPSULES_PDF.
     */
    MAGAZINES(3, "ExamPrep_Magazine_", ".pdf", "mag",
            "t_magazine",
            "mag_download_complete",
            "mag_download_failed",
            "magazine_download_progress_changed",
            ContentStorageLocationType.CONFIGURABLE
    ),

    /**
     * TEST_SERIES and STOREFRONT_PACKAGE_TEST_SERIES share all three event keys, so those keys
     * alone do not tell the two types apart.
     */
    TEST_SERIES(4, "ExamPrep_Quiz_", ".zip", "tests",
            "t_test_series",
            "storefront_quiz_download_complete",
            "storefront_quiz_download_failed",
            "storefront_quiz_download_progress",
            ContentStorageLocationType.INTERNAL
    ),

    ARTICLES(5, "ExamPrep_Articles_", ".html", "articles",
            "t_article",
            "article_download_complete",
            "article_download_failed",
            "article_download_progress_changed",
            ContentStorageLocationType.INTERNAL
    ),

    CAPSULES(6, "ExamPrep_Capsule_", ".pdf", "cap",
            "t_capsule",
            "cap_download_complete",
            "cap_download_failed",
            "capsule_download_progress_changed",
            ContentStorageLocationType.CONFIGURABLE
    ),

    APP_ALERT(7, "ExamPrep_AppAlert_", ".html", "app_alert",
            "t_cp_app_alert",
            "app_alert_download_complete",
            "app_alert_download_failed",
            "app_alert_download_progress_changed",
            ContentStorageLocationType.INTERNAL
    ),

    STOREFRONT_PACKAGE_TEST_SERIES(8, "ExamPrep_Storefront_Test_Series_", ".zip", "storefrontTestSeries",
            "t_p_child_free",
            "storefront_quiz_download_complete",
            "storefront_quiz_download_failed",
            "storefront_quiz_download_progress",
            ContentStorageLocationType.INTERNAL
    ),

    MAGAZINES_PDF(101, "ExamPrep_Magazine_", ".pdf", "magazines_pdf",
            "t_magazine",
            "mag_pdf_download_complete",
            "mag_pdf_download_failed",
            "magazine_pdf_download_progress_changed",
            ContentStorageLocationType.EXTERNAL
    ),

    CAPSULES_PDF(102, "ExamPrep_Capsule_", ".pdf", "capsules_pdf",
            "t_capsule",
            "cap_pdf_download_complete",
            "cap_pdf_download_failed",
            "capsule_pdf_download_progress_changed",
            ContentStorageLocationType.EXTERNAL
    ),

    /**
     * The prefix and table are both null, so file names are the bare id plus ".zip", and
     * database-driven downloads and cleanup skip this type.
     */
    PAID_CONTENT_DEMO(103, null, ".zip", "syviRixDemo",
            null,
            "pc_demo_d_complete",
            "pc_demo_d_fail",
            "pc_demo_d_progress_c",
            ContentStorageLocationType.INTERNAL
    );

    /**
     * Filled by the static block below, which runs after every constant is constructed, so from
     * can find every constant.
     */
    private final static SparseArray<ContentType> map = new SparseArray<>();

    static {
        for (ContentType type : ContentType.values()) {
            map.put(type.value, type);
        }
    }

    private String folderName;
    private String fileNamePrefix;
    private String fileExtension;
    private int value;
    private String pubSubDownloadCompletedKey;
    private String pubSubDownloadFailedKey;
    private String databaseTableName;
    private String pubSubDownloadProgressChangedKey;
    private ContentStorageLocationType contentStorageLocationType;

    ContentType(int value, String filenamePrefix, String fileExtension, String folderName,
                String databaseTableName,
                String pubSubDownloadCompletedKey,
                String pubSubDownloadFailedKey,
                String pubSubDownloadProgressChangedKey,
                ContentStorageLocationType contentStorageLocationType) {
        this.value = value;
        this.fileNamePrefix = filenamePrefix;
        this.fileExtension = fileExtension;
        this.folderName = folderName;
        this.databaseTableName = databaseTableName;
        this.pubSubDownloadCompletedKey = pubSubDownloadCompletedKey;
        this.pubSubDownloadFailedKey = pubSubDownloadFailedKey;
        this.pubSubDownloadProgressChangedKey = pubSubDownloadProgressChangedKey;
        this.contentStorageLocationType = contentStorageLocationType;
    }

    /**
     * Returns null for a code with no constant, for example 9 or -1.
     */
    public static ContentType from(int value) {
        return map.get(value);
    }

    /**
     * For example, CURRENT_AFFAIRS with id "42" gives "ExamPrep_CurrentAffairs_42.html", and
     * PAID_CONTENT_DEMO gives "42.zip".
     */
    public String getContentFileName(String contentId) {
        String fileName = getContentFileNameWithoutExtension(contentId);
        String fileExtension = getFileExtension();
        if (fileExtension != null) fileName += fileExtension;

        return fileName;
    }

    public String getContentFileNameWithoutExtension(String contentId) {
        String fileName = contentId;
        String prefix = getFileNamePrefix();
        if (prefix != null) fileName = getFileNamePrefix() + contentId;
        return fileName;
    }

    public ContentStorageLocationType getContentStorageLocationType() {
        return contentStorageLocationType;
    }

    public String getDatabaseTableName() {
        return databaseTableName;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public String getFileNamePrefix() {
        return fileNamePrefix;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getPubSubDownloadCompletedKey() {
        return pubSubDownloadCompletedKey;
    }

    public String getPubSubDownloadFailedKey() {
        return pubSubDownloadFailedKey;
    }

    public String getPubSubDownloadProgressChangedKey() {
        return pubSubDownloadProgressChangedKey;
    }

    public int getValue() {
        return value;
    }

    /**
     * Only PAID_CONTENT_DEMO returns false; the downloader also checks for an empty table name
     * alongside this.
     */
    public boolean isDatabaseEntryRequire() {
        return value != ContentType.PAID_CONTENT_DEMO.getValue();
    }

    /**
     * PAID_CONTENT_DEMO is true both here and in isZipContent, so the two are not exclusive;
     * TEST_SERIES is a .zip type yet is false in isZipContent.
     */
    public boolean isOldQuizZipContent() {
        return value == ContentType.TEST_SERIES.getValue() || value == ContentType.PAID_CONTENT_DEMO.getValue();
    }

    /**
     * True only for the two _PDF constants; MAGAZINES and CAPSULES also use ".pdf" but return
     * false.
     */
    public boolean isPDFContent() {
        return value == ContentType.MAGAZINES_PDF.getValue() || value == ContentType.CAPSULES_PDF.getValue();
    }

    public boolean isZipContent() {
        return value == ContentType.STOREFRONT_PACKAGE_TEST_SERIES.getValue() || value == ContentType.PAID_CONTENT_DEMO.getValue();
    }
}

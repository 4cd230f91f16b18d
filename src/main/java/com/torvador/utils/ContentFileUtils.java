/*
 * Works out where downloaded content files live on disk and deletes them. The folder path depends
 * on the content type's storage setting and on the app's external-storage preference. Deleting a
 * file also records a new download state in ContentDatabase and reports how long that write took.
 */
package com.torvador.utils;

import app.analytics.AnalyticsTracker;
import com.torvador.app.AppConfig;
import com.torvador.app.ContentStorageLocationType;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;

import java.io.File;

public final class ContentFileUtils {

    /**
     * Returns true only when the file existed and was removed; the database is updated only in
     * that case.
     */
    public static boolean deleteContentFile(ContentType contentType, String contentFielId) {
        File contentFile = getContentFile(contentType, contentFielId);
        if (contentFile.exists() && contentFile.delete()) {
            long dbStartTime = System.currentTimeMillis();
            ContentDatabase.getInstance().updateDownloadState(contentType, contentFielId, -20);
            // The time measured covers only the database update, not the file delete.
            AnalyticsTracker.trackResponseTime("ContentTypeUtilsDBTime > setDownloadStatus", System.currentTimeMillis() - dbStartTime);
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("ContentTypeUtils", "Delete : contentType :" + contentType + " fileId : " + contentFielId);
            }
            return true;
        } else {
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("ContentTypeUtils", "deleteContentFile : file is not exist " + contentFielId);
            }
            return false;
        }
    }

    /**
     * Side effect: creates any missing folders, so even a lookup leaves the directory on disk.
     */
    public static File getContentFile(ContentType contentType, String contentFileId) {
        File folder = new File(getContentFolderPath(contentType));
        if (!folder.exists()) {
            folder.mkdirs();
        }

        return new File(folder, contentType.getContentFileName(contentFileId));
    }

    /**
     * Returns null when the type or its folder name is missing. A CONFIGURABLE type follows
     * isExternalMemoryOn; any other type goes to external storage only if it is EXTERNAL. For
     * example, an INTERNAL type with isExternalMemoryOn true still resolves under the internal
     * files dir.
     */
    public static String resolveContentFolderPath(ContentType contentType, boolean isExternalMemoryOn) {
        if (contentType == null || contentType.getFolderName() == null) {
            return null;
        }
        StringBuilder s = new StringBuilder(getStorageRootPath(!ContentStorageLocationType.CONFIGURABLE.equals(contentType.getContentStorageLocationType()) ? ContentStorageLocationType.EXTERNAL.equals(contentType.getContentStorageLocationType()) : isExternalMemoryOn));
        s.append(File.separator).append(contentType.getFolderName());
        return s.toString();
    }

    /**
     * External gives <externalFilesDir>/exampleapp; internal gives <filesDir>/dlfiles.
     */
    public static String getStorageRootPath(boolean isExternalMemoryOn) {
        if (isExternalMemoryOn) {
            StringBuilder s = new StringBuilder("" + MainApp.getInstance().getExternalFilesDir(null));
            s.append(File.separator).append("exampleapp");
            return s.toString();
        } else {
            StringBuilder s = new StringBuilder("" + MainApp.getInstance().getFilesDir());
            s.append(File.separator).append("dlfiles");
            return s.toString();
        }
    }

    /**
     * Reads the user's external-storage setting from MainApp for each call.
     */
    public static String getContentFolderPath(ContentType contentType) {
        return resolveContentFolderPath(contentType, MainApp.getInstance().isAppExtStoreOn());
    }

}

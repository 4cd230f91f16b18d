/*
 * Renames the stored files of three content types to the names ContentFileUtils resolves for them,
 * in the background, until a preference records that the work is done. doInBackground reads that
 * flag, calls renameFiles for test series, magazines and capsules, then saves the flag and returns
 * true. Once the flag is set it returns false without touching any file. The pre- and post-execute
 * hooks do nothing.
 */
package com.torvador.utils;

import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;

import java.io.File;

/**
 * Async task to correct the names of content files in the content folders.
 */
public class ContentMigrationTask extends AsyncTask<Void, Void, Boolean> {

    @Override
    public void onPreExecute() {
    }

    public final void renameFiles(ContentType contentType) {
        String path = ContentFileUtils.getContentFolderPath(contentType);
        File contentFolder = new File(path);
        if (contentFolder.exists()) {
            File[] oldContentFiles = contentFolder.listFiles();
            // listFiles gives null when the path is not a readable directory, and then nothing is
            // renamed.
            if (oldContentFiles != null) {
                for (File oldContent : oldContentFiles) {
                    try {
                        String contentName = oldContent.getName();
                        File newContent;
                        // Only test-series files are placed in the folder resolved with false;
                        // every other type takes its target from getContentFile.
                        if (contentType.equals(ContentType.STOREFRONT_PACKAGE_TEST_SERIES)) {
                            // just for this, remove file extension
                            newContent = new File(ContentFileUtils.resolveContentFolderPath(contentType, false)
                                    , contentType.getContentFileNameWithoutExtension(contentName));
                        } else {
                            newContent = ContentFileUtils.getContentFile(contentType, contentName);
                        }
                        // renameTo reports failure by returning false rather than throwing, and
                        // the result is logged only in strict mode.
                        boolean status = oldContent.renameTo(newContent);
                        if (AppConfig.getInstance().isStrictMode()) {
                            Logger2.debugLog("RenameContentTask", status + " : " +
                                    oldContent.getPath() + " => " +
                                    newContent.getPath());
                        }
                    } catch (Exception e) {
                        if (AppConfig.getInstance().isStrictMode()) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public Boolean doInBackground(Void... params) {
        boolean task_completed = MainApp.getInstance().getBooleanPref("pref_correct_content_task_completed", false);
        if (!task_completed) {
            ContentType[] contentTypes = {
                    ContentType.STOREFRONT_PACKAGE_TEST_SERIES,
                    ContentType.MAGAZINES,
                    ContentType.CAPSULES
            };
            for (ContentType contentType : contentTypes) {
                renameFiles(contentType);
            }
            // The flag is saved whatever the single rename results were, so files that failed are
            // not retried on a later run.
            MainApp.getInstance().saveBoolean("pref_correct_content_task_completed", true);
            return true;
        }
        return false;
    }

    @Override
    public void onPostExecute(Boolean isCompleted) {
    }
}

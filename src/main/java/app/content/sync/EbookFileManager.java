/*
 * Builds the on-disk paths for ebook PDFs, either in the public Downloads folder or in an
 * app-private Ebooks folder, and deletes them from Downloads. Both directory getters create their
 * folder when it is missing, so a path from getEbookFile always has an existing parent.
 */
package app.content.sync;

import android.os.Environment;

import com.torvador.app.MainApp;

import java.io.File;

public final class EbookFileManager {
    public static final EbookFileManager INSTANCE = new EbookFileManager();

    // The file lives in the public Downloads folder when isLatest is set, else in the app's private Ebooks folder
    public static final File getEbookFile(String fileName, boolean isLatest) {
        return new File(((!isLatest ? INSTANCE.getEbooksDir() : INSTANCE.getDownloadsDir()).getAbsolutePath() + '/') + fileName);
    }

    /**
     * Looks only in the Downloads folder, and returns false only when no file of that name is
     * found there.
     */
    public final boolean deleteEbook(String fileName) {
        boolean success = true;
        File file = getEbookFile(fileName, true);
        if (file.exists()) {
            file.delete();
        } else {
            success = false;
        }
        return success;
    }

    /**
     * For example, id "42" and lastUpdated "7" give "42_7.pdf".
     */
    public final String buildFileName(String id, String lastUpdated) {
        return id + '_' + lastUpdated + ".pdf";
    }

    public final File getDownloadsDir() {
        File file = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()).getAbsoluteFile(), "");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public final File getEbooksDir() {
        File file = new File(MainApp.getInstance().getApplicationContext().getFilesDir().getAbsolutePath(), "Ebooks");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}

/*
 * Injects a view-model factory and an ebook file manager into a download fragment by assigning the
 * fragment's fields directly, with no checks.
 */
package app.ebook.binding;

import androidx.lifecycle.ViewModelProvider;

import com.torvador.modules.downloadEbooks.ui.ebooks.EBooksDownloadFragment;

import app.content.sync.EbookFileManager;

public final class EBooksDownloadBinder {

    public static void bindObserver(EBooksDownloadFragment activity, ViewModelProvider.Factory factory) {
        activity.viewModelFactory = factory;
    }
    public static void bindEbookFileManager(EBooksDownloadFragment activity, EbookFileManager manager) {
        activity.fileDownloadManager = manager;
    }
}

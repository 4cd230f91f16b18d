/*
 * Declares one inject method for an EBooksDownloadFragment, implemented by
 * EBooksDownloadComponentImpl.
 */
package app.injection;

import com.torvador.modules.downloadEbooks.ui.ebooks.EBooksDownloadFragment;

public interface EBooksDownloadInjector {
    void inject(EBooksDownloadFragment ebooksFragment);
}

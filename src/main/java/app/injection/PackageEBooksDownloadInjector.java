/*
 * Declares one inject method for a PackageEBooksDownloadFragment, implemented by
 * PackageEBooksDownloadComponentImpl.
 */
package app.injection;

import com.torvador.modules.downloadEbooks.ui.packageEbooks.PackageEBooksDownloadFragment;

public interface PackageEBooksDownloadInjector {
    void inject(PackageEBooksDownloadFragment packageEBooksFragment);
}

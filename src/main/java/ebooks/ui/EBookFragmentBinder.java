package ebooks.ui;

import androidx.lifecycle.ViewModelProvider;

import com.torvador.modules.downloadEbooks.ui.packageEbooks.PackageEBooksDownloadFragment;

/**
 * Injects the ViewModel factory into a {@link PackageEBooksDownloadFragment}.
 */
public final class EBookFragmentBinder {

    /**
     * Injects a ViewModel factory into a {@link PackageEBooksDownloadFragment}.
     *
     * @param fragment The fragment instance that requires the factory.
     * @param factory  The factory the fragment uses to create its ViewModels.
     */
    public static void setViewModel(PackageEBooksDownloadFragment fragment,
                                    ViewModelProvider.Factory factory) {
        // Writes the field directly, so this must run before the fragment uses viewModelFactory to
        // create its ViewModels.
        fragment.viewModelFactory = factory;
    }
}

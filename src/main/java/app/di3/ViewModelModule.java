/*
 * Holds the two construction steps that the providers call. One builds a MahaPackViewModel around
 * a MultiApiInterface, and the other wraps that view model in a MahaPackViewModelFactory. Each
 * call creates a new object.
 */
package app.di3;

import androidx.lifecycle.ViewModelProvider;

import app.base.MahaPackViewModelFactory;

import app.store.MahaPackViewModel;

import app.di.factory.MultiApiInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelModule {

    public final MahaPackViewModel provideViewModel(MultiApiInterface appRepository) {
        // Throws at once on a null repository, so the view model is never built around null.
        Intrinsics.checkNotNullParameter(appRepository, "appRepository");
        return new MahaPackViewModel(appRepository);
    }

    public final ViewModelProvider.Factory provideViewModelFactory(MahaPackViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        return new MahaPackViewModelFactory(viewModel);
    }
}

package app.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.store.MahaPackViewModel;

/**
 * Hands out the MahaPackViewModel it was built around, so the screen gets the injected instance.
 */
public final class MahaPackViewModelFactory implements ViewModelProvider.Factory {
    private final MahaPackViewModel viewModel;

    public MahaPackViewModelFactory(MahaPackViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) viewModel;
    }
}

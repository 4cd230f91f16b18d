package app.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hands out the one question view model it was built around, whatever class is asked for.
 */
public final class QuestionViewModelFactory implements ViewModelProvider.Factory {
    private final ViewModel viewModel;

    public QuestionViewModelFactory(ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) viewModel;
    }
}

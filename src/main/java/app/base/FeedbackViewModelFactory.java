/*
 * ViewModel factory that builds a FeedbackViewModel around the given use case.
 */
package app.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.torvador.modules.basecomponent.FeedbackUseCase;
import com.torvador.modules.basecomponent.FeedbackViewModel;

import org.jetbrains.annotations.NotNull;

public final class FeedbackViewModelFactory implements ViewModelProvider.Factory {
    public final FeedbackUseCase useCase;

    public FeedbackViewModelFactory(@NotNull FeedbackUseCase feedbackUseCase) {
        this.useCase = feedbackUseCase;
    }

    @NotNull
    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // modelClass is ignored, so the factory must only be asked for FeedbackViewModel; any
        // other class fails the cast at the caller.
        return (T) new FeedbackViewModel(this.useCase);
    }
}

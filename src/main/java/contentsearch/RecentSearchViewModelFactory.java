package contentsearch;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.torvador.modules.search.content.ContentSearchActivityViewModel;
import com.torvador.modules.search.content.repo.ContentRecentSearchUseCase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import runtime.Intrinsics;

import savedstate.SavedStateRegistryOwner;

/**
 * Needed because RecentSearchViewModel has no no-arg constructor. The default ViewModel factory
 * could not build it.
 */
public final class RecentSearchViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final ContentRecentSearchUseCase recentSearchUseCase;
    public final ContentSearchActivityViewModel activityViewModel;

    public RecentSearchViewModelFactory(@NotNull SavedStateRegistryOwner owner, @NotNull ContentRecentSearchUseCase contentRecentSearchUseCase, @NotNull ContentSearchActivityViewModel activityViewModel, @Nullable Bundle defaultArgs) {
        // The owner's saved-state registry and defaultArgs feed the SavedStateHandle passed to
        // create.
        super(owner, defaultArgs);
        Intrinsics.f(owner, "owner");
        Intrinsics.f(contentRecentSearchUseCase, "contentRecentSearchUseCase");
        Intrinsics.f(activityViewModel, "activityViewModel");
        this.recentSearchUseCase = contentRecentSearchUseCase;
        this.activityViewModel = activityViewModel;
    }

    @NotNull
    @Override
    public <T extends ViewModel> T create(@NotNull String key, @NotNull Class<T> modelClass, @NotNull SavedStateHandle handle) {
        Intrinsics.f(key, "key");
        Intrinsics.f(modelClass, "modelClass");
        Intrinsics.f(handle, "handle");
        @SuppressWarnings("unchecked")
        T viewModel = (T) new RecentSearchViewModel(this.recentSearchUseCase, this.activityViewModel);
        return viewModel;
    }
}

/*
 * Creates RecentSearchViewModel instances for a saved-state owner. It passes on the use case and
 * the activity ViewModel given at construction, so each new ViewModel shares those same objects.
 */
package contentsearch;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.torvador.modules.search.content.ContentSearchActivityViewModel;
import com.torvador.modules.search.content.repo.ContentRecentSearchUseCase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import androidx.savedstate.SavedStateRegistryOwner;

public final class RecentSearchViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final ContentRecentSearchUseCase recentSearchUseCase;
    public final ContentSearchActivityViewModel activityViewModel;

    /**
     * The owner and the default arguments go to the superclass before the null checks run, because
     * super must come first.
     */
    public RecentSearchViewModelFactory(@NotNull SavedStateRegistryOwner owner, @NotNull ContentRecentSearchUseCase contentRecentSearchUseCase, @NotNull ContentSearchActivityViewModel activityViewModel, @Nullable Bundle defaultArgs) {
        super(owner, defaultArgs);
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(contentRecentSearchUseCase, "contentRecentSearchUseCase");
        Intrinsics.checkNotNullParameter(activityViewModel, "activityViewModel");
        this.recentSearchUseCase = contentRecentSearchUseCase;
        this.activityViewModel = activityViewModel;
    }

    /**
     * key, modelClass and handle are checked for null and otherwise ignored, and a
     * RecentSearchViewModel is returned for any requested class. Because the cast is unchecked, a
     * request for another type fails with ClassCastException where the caller uses the result, not
     * here. The saved-state handle is not passed on.
     */
    @NotNull
    @Override
    public <T extends ViewModel> T create(@NotNull String key, @NotNull Class<T> modelClass, @NotNull SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(handle, "handle");
        @SuppressWarnings("unchecked")
        T viewModel = (T) new RecentSearchViewModel(this.recentSearchUseCase, this.activityViewModel);
        return viewModel;
    }
}

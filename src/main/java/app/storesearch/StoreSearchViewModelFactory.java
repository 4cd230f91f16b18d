/*
 * Lets the saved-state ViewModel machinery create StoreSearchViewModel with the injected
 * StoreSearchUseCase, which is stored at construction and reused for each model built.
 */
package app.storesearch;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.torvador.modules.nativestore.searchNew.repo.StoreSearchUseCase;
import com.torvador.modules.nativestore.searchNew.ui.viewmodel.StoreSearchViewModel;

import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.Intrinsics;

public final class StoreSearchViewModelFactory extends androidx.lifecycle.AbstractSavedStateViewModelFactory {

    public final StoreSearchUseCase searchUseCase;

    public StoreSearchViewModelFactory(SavedStateRegistryOwner owner, StoreSearchUseCase searchUseCase, Bundle args) {
        super(owner, args);
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(searchUseCase, "searchUseCase");
        this.searchUseCase = searchUseCase;
    }

    @Override
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(handle, "handle");
        // key, modelClass and handle are only checked for null. Whatever class is requested, a
        // StoreSearchViewModel on the stored use case comes back. The cast is unchecked, so asking
        // this factory for another ViewModel type fails with ClassCastException at the caller.
        return (T) new StoreSearchViewModel(
                searchUseCase
        );
    }
}

package app.storesearch;

import android.os.Bundle;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.n0_2;

import com.torvador.modules.nativestore.searchNew.repo.StoreSearchUseCase;
import com.torvador.modules.nativestore.searchNew.ui.viewmodel.StoreSearchViewModel;

import s4.e_2;

import kotlin.jvm.internal.Intrinsics;

public final class StoreSearchViewModelFactory extends androidx.lifecycle.a_2 {

    public final StoreSearchUseCase searchUseCase;

    public StoreSearchViewModelFactory(e_2 owner, StoreSearchUseCase searchUseCase, Bundle args) {
        super(owner, args);
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(searchUseCase, "searchUseCase");
        this.searchUseCase = searchUseCase;
    }

    @Override
    public <T extends n0_2> T e(String key, Class<T> modelClass, i0_2 handle) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(handle, "handle");
        return (T) new StoreSearchViewModel(
                searchUseCase
        );
    }
}

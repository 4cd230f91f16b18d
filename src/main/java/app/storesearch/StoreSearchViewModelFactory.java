package app.storesearch;

import android.os.Bundle;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.n0_2;

import com.torvador.modules.nativestore.searchNew.repo.StoreSearchUseCase;
import com.torvador.modules.nativestore.searchNew.ui.viewmodel.StoreSearchViewModel;

import s4.e_2;

import u20.p_2;

public final class StoreSearchViewModelFactory extends androidx.lifecycle.a_2 {

    public final StoreSearchUseCase searchUseCase;

    public StoreSearchViewModelFactory(e_2 owner, StoreSearchUseCase searchUseCase, Bundle args) {
        super(owner, args);
        p_2.f(owner, "owner");
        p_2.f(searchUseCase, "searchUseCase");
        this.searchUseCase = searchUseCase;
    }

    @Override
    public <T extends n0_2> T e(String key, Class<T> modelClass, i0_2 handle) {
        p_2.f(key, "key");
        p_2.f(modelClass, "modelClass");
        p_2.f(handle, "handle");
        return (T) new StoreSearchViewModel(
                searchUseCase
        );
    }
}

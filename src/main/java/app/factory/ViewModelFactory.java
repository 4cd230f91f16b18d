/*
 * Supplies view models to the lifecycle provider: create always builds a CoinListViewModel from
 * the application and API interface given to the constructor, whichever class is requested.
 */
package app.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.coin.viewmodel.CoinListViewModel;

import com.torvador.retrofit.APIInterface;

/**
 * Creates CoinListViewModel with its application and API dependency.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    public Application application;
    public APIInterface apiInterface;

    public ViewModelFactory(Application application, APIInterface apiInterface) {
        this.application = application;
        this.apiInterface = apiInterface;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The requested class is not inspected; the new object is only cast to T, so every request
        // gets a CoinListViewModel.
        return (T) new CoinListViewModel(this.application, apiInterface);
    }
}

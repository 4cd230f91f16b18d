package app.myorder;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.torvador.modules.myorder.MyOrdersUseCase;
import com.torvador.modules.myorder.MyOrdersViewModel;

import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Creates {@link MyOrdersViewModel} instances that receive the given use case through their
 * constructor.
 */
public final class MyOrdersViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final MyOrdersUseCase useCase;

    public MyOrdersViewModelFactory(SavedStateRegistryOwner owner, MyOrdersUseCase useCase) {
        // null means no default arguments for the saved-state handle.
        super(owner, null);
        this.useCase = useCase;
    }

    /**
     * The key and handle are ignored and every model shares one use case. The unchecked cast fails
     * in the caller if modelClass is not MyOrdersViewModel.
     */
    @Override
    public <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        // pass the use case into viewmodel
        return (T) new MyOrdersViewModel(useCase);
    }
}

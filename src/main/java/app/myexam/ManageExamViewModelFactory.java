/*
 * Supplies ManageExamViewModel instances built from the stored use case, through the saved-state
 * factory base class, which receives an owner and default arguments.
 */
package app.myexam;

import androidx.savedstate.SavedStateRegistryOwner;
import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.torvador.feature.myContent.ui.exam.viewmodel.ManageExamViewModel;

import usecase.MyContentUseCase;


public final class ManageExamViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final MyContentUseCase myContentUseCase;

    public ManageExamViewModelFactory(SavedStateRegistryOwner owner, MyContentUseCase myContentUseCase, Bundle bundle) {
        super(owner, bundle);
        this.myContentUseCase = myContentUseCase;
    }

    @Override
    public <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        // Ignores the key, the requested class and the saved-state handle, and always returns a
        // ManageExamViewModel through an unchecked cast to T.
        return (T) new ManageExamViewModel(this.myContentUseCase);
    }
}

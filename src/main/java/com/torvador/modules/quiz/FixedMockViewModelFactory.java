/*
 * Builds FixedMockViewModel instances for a SavedStateRegistryOwner, passing in the one
 * FixedMockUseCase given at construction. Whatever ViewModel class is asked for, create returns a
 * FixedMockViewModel cast to T, and the SavedStateHandle is not passed on.
 */
package com.torvador.modules.quiz;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.torvador.modules.quiz.usecase.FixedMockUseCase;
import com.torvador.modules.quiz.viewmodels.FixedMockViewModel;

public final class FixedMockViewModelFactory extends AbstractSavedStateViewModelFactory {
    private final FixedMockUseCase useCase;

    public FixedMockViewModelFactory(SavedStateRegistryOwner savedStateRegistryOwner,
                                     FixedMockUseCase fixedMockUseCase) {
        // Passing null means the saved-state handle starts with no default arguments.
        super(savedStateRegistryOwner, null);
        this.useCase = fixedMockUseCase;
    }

    @Override
    public <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        // This is an unchecked cast, so a request for any other class fails with
        // ClassCastException where the caller assigns the result.
        return (T) new FixedMockViewModel(useCase);
    }
}

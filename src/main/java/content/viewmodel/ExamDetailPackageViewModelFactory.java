/*
 * Builds ExamDetailPackageListingViewModel instances through the saved-state factory mechanism,
 * handing each one the use case and the two mappers given to the constructor. The owner and the
 * default arguments go to the superclass, and the same bundle is also kept in a field so that
 * create can check it. create does not read the key, the requested class or the SavedStateHandle,
 * and it casts the new view model to whatever type the caller asked for.
 */
package content.viewmodel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.torvador.feature.myContent.ui.examdetailpackages.viewmodel.ExamDetailPackageListingViewModel;

import app.mapping.domain.ChildPackageMapper;
import app.mapping.domain.LiveOrComingSoonMapper;

import usecase.MyContentUseCase;

import androidx.savedstate.SavedStateRegistryOwner;

public final class ExamDetailPackageViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final MyContentUseCase myContentUseCase;
    public final ChildPackageMapper childPackageUIMapper;
    public final LiveOrComingSoonMapper liveClassesPackageUIMapper;
    /**
     * Same bundle that is passed to the superclass, kept here so that create can check it for
     * null.
     */
    public final Bundle defaultArgs;

    public ExamDetailPackageViewModelFactory(@NonNull SavedStateRegistryOwner owner,
                                             @NonNull MyContentUseCase myContentUseCase,
                                             @NonNull ChildPackageMapper childPackageUIMapper,
                                             @NonNull LiveOrComingSoonMapper liveClassesPackageUIMapper,
                                             @Nullable Bundle defaultArgs
    ) {
        super(owner, defaultArgs);
        this.myContentUseCase = myContentUseCase;
        this.childPackageUIMapper = childPackageUIMapper;
        this.liveClassesPackageUIMapper = liveClassesPackageUIMapper;
        this.defaultArgs=defaultArgs;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull String key,
                                          @NonNull Class<T> modelClass,
                                          @NonNull SavedStateHandle handle) {
        // A factory built with null defaultArgs always throws IllegalStateException here, with no
        // message, so it can never produce a view model.
        Bundle args = defaultArgs;
        if (args == null) {
            throw new IllegalStateException();
        }

        // Only the three constructor dependencies reach the view model; the arguments bundle is
        // checked but not passed on.
        return (T) new ExamDetailPackageListingViewModel(myContentUseCase,childPackageUIMapper,liveClassesPackageUIMapper);
    }
}

/*
 * Builds ComingSoonSectionViewModel instances for a saved-state ViewModel provider. It hands each
 * new instance the use case and mapper given to the constructor.
 */
package torvador.mycontent.factory;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.torvador.feature.myContent.ui.comingsoonsection.viewmodel.ComingSoonSectionViewModel;

import app.mapping.domain.LiveOrComingSoonMapper;

import usecase.MyContentUseCase;

import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.Intrinsics;

public final class ComingSoonSectionViewModelFactory extends AbstractSavedStateViewModelFactory {
    /**
     * May be null, since it is not checked; it is also passed to the superclass as the default
     * saved-state arguments.
     */
    public final Bundle savedStateBundle;
    public final MyContentUseCase contentUseCase;
    public final LiveOrComingSoonMapper liveClassesMapper;

    public ComingSoonSectionViewModelFactory(SavedStateRegistryOwner owner, MyContentUseCase myContentUseCase, LiveOrComingSoonMapper liveClassesPackageUIMapper, Bundle savedStateBundle) {
        super(owner, savedStateBundle);
        // These checks run only after the superclass call, because super must come first.
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(myContentUseCase, "myContentUseCase");
        Intrinsics.checkNotNullParameter(liveClassesPackageUIMapper, "liveClassesPackageUIMapper");
        this.contentUseCase = myContentUseCase;
        this.liveClassesMapper = liveClassesPackageUIMapper;
        this.savedStateBundle = savedStateBundle;
    }

    @Override
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(handle, "handle");
        // Every call makes a fresh view model with the same use case and mapper. The key and
        // handle are checked but not used, and modelClass is ignored, so callers must ask for
        // ComingSoonSectionViewModel or a supertype.
        return (T) new ComingSoonSectionViewModel(contentUseCase, liveClassesMapper);
    }
}

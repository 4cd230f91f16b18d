/*
 * Creates the PurchaseActivityViewModel through AndroidX's saved-state factory, supplying it the
 * use case and two mappers handed to the constructor. The constructor stores them after null
 * checks, and create builds a new view model from them on each call. The key, modelClass and
 * SavedStateHandle are null-checked but otherwise unused, so the view model never receives the
 * handle.
 */
package mycontent.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.mapping.domain.ContinueMaterialMapper;
import app.mapping.domain.LiveClassesMaterialMapper;

import com.torvador.feature.myContent.ui.core.activity.viewmodel.PurchaseActivityViewModel;

import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.Intrinsics;

import usecase.MyContentUseCase;

public final class PurchaseActivityViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final MyContentUseCase myContentUseCase;
    public final ContinueMaterialMapper continueLearningUIMapper;
    public final LiveClassesMaterialMapper liveClassesContentUIMapper;

    public PurchaseActivityViewModelFactory(SavedStateRegistryOwner owner, MyContentUseCase myContentUseCase,
                                            ContinueMaterialMapper continueLearningUIMapper,
                                            LiveClassesMaterialMapper liveClassesContentUIMapper,
                                            Bundle defaultArgs) {
        super(owner, defaultArgs);
        // Java runs super first, so these Kotlin null checks happen after the superclass has
        // already received owner; defaultArgs is never checked and may be null.
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(myContentUseCase, "myContentUseCase");
        Intrinsics.checkNotNullParameter(continueLearningUIMapper, "continueLearningUIMapper");
        Intrinsics.checkNotNullParameter(liveClassesContentUIMapper, "liveClassesContentUIMapper");
        this.myContentUseCase = myContentUseCase;
        this.continueLearningUIMapper = continueLearningUIMapper;
        this.liveClassesContentUIMapper = liveClassesContentUIMapper;
    }

    @Override
    public <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(handle, "handle");
        // Only PurchaseActivityViewModel may be requested: the cast to T is unchecked, so asking
        // for any other class ends in a ClassCastException at the caller.
        return (T) new PurchaseActivityViewModel(myContentUseCase, continueLearningUIMapper, liveClassesContentUIMapper);
    }

}

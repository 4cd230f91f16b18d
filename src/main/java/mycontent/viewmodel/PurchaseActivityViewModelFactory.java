package mycontent.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.mapping.domain.ContinueMaterialMapper;
import app.mapping.domain.LiveClassesMaterialMapper;

import com.torvador.feature.myContent.ui.core.activity.viewmodel.PurchaseActivityViewModel;

import s4.e_2;

import u20.p_2;

import usecase.MyContentUseCase;

/**
 * Builds PurchaseActivityViewModel from a use case and two mappers. The superclass uses the owner
 * and defaultArgs for the saved state it hands to create.
 */
public final class PurchaseActivityViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final MyContentUseCase myContentUseCase;
    public final ContinueMaterialMapper continueLearningUIMapper;
    public final LiveClassesMaterialMapper liveClassesContentUIMapper;

    public PurchaseActivityViewModelFactory(e_2 owner, MyContentUseCase myContentUseCase,
                                            ContinueMaterialMapper continueLearningUIMapper,
                                            LiveClassesMaterialMapper liveClassesContentUIMapper,
                                            Bundle defaultArgs) {
        super(owner, defaultArgs);
        p_2.f(owner, "owner");
        p_2.f(myContentUseCase, "myContentUseCase");
        p_2.f(continueLearningUIMapper, "continueLearningUIMapper");
        p_2.f(liveClassesContentUIMapper, "liveClassesContentUIMapper");
        this.myContentUseCase = myContentUseCase;
        this.continueLearningUIMapper = continueLearningUIMapper;
        this.liveClassesContentUIMapper = liveClassesContentUIMapper;
    }

    @Override
    public <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        p_2.f(key, "key");
        p_2.f(modelClass, "modelClass");
        p_2.f(handle, "handle");
        // Whatever modelClass is requested, this returns a PurchaseActivityViewModel, so the
        // unchecked cast holds only when T is that class. The key and handle are not passed on,
        // and the view model gets no saved state.
        return (T) new PurchaseActivityViewModel(myContentUseCase, continueLearningUIMapper, liveClassesContentUIMapper);
    }

}

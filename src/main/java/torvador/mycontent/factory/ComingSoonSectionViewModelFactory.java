package torvador.mycontent.factory;

import android.os.Bundle;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.n0_2;

import com.torvador.feature.myContent.ui.comingsoonsection.viewmodel.ComingSoonSectionViewModel;

import app.mapping.domain.LiveOrComingSoonMapper;

import usecase.MyContentUseCase;

import savedstate.SavedStateOwner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds ComingSoonSectionViewModel instances from the given use case and mapper.
 */
public final class ComingSoonSectionViewModelFactory extends androidx.lifecycle.a_2 {
    public final Bundle savedStateBundle;
    public final MyContentUseCase contentUseCase;
    public final LiveOrComingSoonMapper liveClassesMapper;

    public ComingSoonSectionViewModelFactory(SavedStateOwner owner, MyContentUseCase myContentUseCase, LiveOrComingSoonMapper liveClassesPackageUIMapper, Bundle savedStateBundle) {
        super(owner, savedStateBundle);
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(myContentUseCase, "myContentUseCase");
        Intrinsics.checkNotNullParameter(liveClassesPackageUIMapper, "liveClassesPackageUIMapper");
        this.contentUseCase = myContentUseCase;
        this.liveClassesMapper = liveClassesPackageUIMapper;
        this.savedStateBundle = savedStateBundle;
    }

    @Override
    public <T extends n0_2> T e(String key, Class<T> modelClass, i0_2 handle) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(handle, "handle");
        // Creation fails when the factory was built with a null bundle, even though the bundle is
        // never passed to the model.
        if (savedStateBundle == null) {
            throw new IllegalStateException();
        }
        // Always returns a ComingSoonSectionViewModel. modelClass, key and handle are only
        // null-checked, never used to pick the result.
        return (T) new ComingSoonSectionViewModel(contentUseCase, liveClassesMapper);
    }
}

/*
 * Creates the PurchaseListingActivityViewModel through AndroidX's saved-state factory, giving it
 * the use case and three package mappers passed to the constructor. Each create call builds a
 * fresh view model from those final references. The key, modelClass and SavedStateHandle are only
 * null-checked, so the view model never receives the handle.
 */
package mycontent.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.mapping.domain.ChildPackageMapper;
import app.mapping.domain.ParentPackageListMapper;
import app.mapping.domain.RecentlyViewedPackageMapper;

import com.torvador.feature.myContent.ui.core.activity.viewmodel.PurchaseListingActivityViewModel;

import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.Intrinsics;

import usecase.MyContentUseCase;

public final class PurchaseListingViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final MyContentUseCase myContentUseCase;
    public final ParentPackageListMapper parentPackageUIMapper;

    public final RecentlyViewedPackageMapper recentlyViewedUIMapper;

    public final ChildPackageMapper childPackageUIMapper;

    public PurchaseListingViewModelFactory(SavedStateRegistryOwner owner, MyContentUseCase myContentUseCase,
                                           ParentPackageListMapper parentPackageUIMapper,
                                           RecentlyViewedPackageMapper recentlyViewedUIMapper,
                                           ChildPackageMapper childPackageUIMapper,
                                           Bundle defaultArgs) {
        super(owner, defaultArgs);
        // These Kotlin checks throw NullPointerException naming the parameter, but run only after
        // super because Java requires that call first; defaultArgs is not checked and may be null.
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(myContentUseCase, "myContentUseCase");
        Intrinsics.checkNotNullParameter(parentPackageUIMapper, "parentPackageUIMapper");
        Intrinsics.checkNotNullParameter(recentlyViewedUIMapper, "recentlyViewedUIMapper");
        Intrinsics.checkNotNullParameter(childPackageUIMapper, "childPackageUIMapper");
        this.myContentUseCase = myContentUseCase;
        this.parentPackageUIMapper = parentPackageUIMapper;
        this.recentlyViewedUIMapper = recentlyViewedUIMapper;
        this.childPackageUIMapper = childPackageUIMapper;
    }

    @Override
    public <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(handle, "handle");
        // Only PurchaseListingActivityViewModel may be requested: the cast to T is unchecked, so
        // asking for another class ends in a ClassCastException at the caller.
        return (T) new PurchaseListingActivityViewModel(myContentUseCase, parentPackageUIMapper, recentlyViewedUIMapper, childPackageUIMapper);
    }

}

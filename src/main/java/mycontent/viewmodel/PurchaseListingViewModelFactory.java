package mycontent.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.mapping.domain.ChildPackageMapper;
import app.mapping.domain.ParentPackageListMapper;
import app.mapping.domain.RecentlyViewedPackageMapper;

import com.torvador.feature.myContent.ui.core.activity.viewmodel.PurchaseListingActivityViewModel;

import s4.e_2;

import u20.p_2;

import usecase.MyContentUseCase;

/**
 * Builds PurchaseListingActivityViewModel from a use case and three package mappers. The
 * superclass uses the owner and defaultArgs for the saved state it hands to create.
 */
public final class PurchaseListingViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final MyContentUseCase myContentUseCase;
    public final ParentPackageListMapper parentPackageUIMapper;

    public final RecentlyViewedPackageMapper recentlyViewedUIMapper;

    public final ChildPackageMapper childPackageUIMapper;

    public PurchaseListingViewModelFactory(e_2 owner, MyContentUseCase myContentUseCase,
                                           ParentPackageListMapper parentPackageUIMapper,
                                           RecentlyViewedPackageMapper recentlyViewedUIMapper,
                                           ChildPackageMapper childPackageUIMapper,
                                           Bundle defaultArgs) {
        super(owner, defaultArgs);
        p_2.f(owner, "owner");
        p_2.f(myContentUseCase, "myContentUseCase");
        p_2.f(parentPackageUIMapper, "parentPackageUIMapper");
        p_2.f(recentlyViewedUIMapper, "recentlyViewedUIMapper");
        p_2.f(childPackageUIMapper, "childPackageUIMapper");
        this.myContentUseCase = myContentUseCase;
        this.parentPackageUIMapper = parentPackageUIMapper;
        this.recentlyViewedUIMapper = recentlyViewedUIMapper;
        this.childPackageUIMapper = childPackageUIMapper;
    }

    @Override
    public <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        p_2.f(key, "key");
        p_2.f(modelClass, "modelClass");
        p_2.f(handle, "handle");
        // Every request returns a PurchaseListingActivityViewModel, so the unchecked cast holds
        // only when T is that class. The key and handle are dropped, and the view model gets no
        // saved state.
        return (T) new PurchaseListingActivityViewModel(myContentUseCase, parentPackageUIMapper, recentlyViewedUIMapper, childPackageUIMapper);
    }

}

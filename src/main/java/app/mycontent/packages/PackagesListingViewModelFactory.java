/*
 * Supplies PackagesListingViewModel to a SavedStateRegistryOwner through the saved-state factory
 * base class. The constructor stores the use case, six mappers and the argument Bundle. create
 * then passes them unchanged to a new view model each time the ViewModelProvider asks, which is
 * once per owner and key because the provider caches the result.
 */
package app.mycontent.packages;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.torvador.feature.myContent.ui.listing.viewmodel.PackagesListingViewModel;

import app.mapping.domain.ChildPackageMapper;
import app.mapping.domain.ContinueMaterialMapper;
import app.mapping.domain.LiveClassesMaterialMapper;
import app.mapping.domain.LiveOrComingSoonMapper;
import app.mapping.domain.ParentPackageListMapper;
import app.mapping.domain.RecentlyViewedPackageMapper;

import usecase.MyContentUseCase;

/**
 * Builds PackagesListingViewModel from the listing fragment's use case and mappers. The fragment's
 * arguments are the saved-state defaults and also reach the view model, which reads its package
 * and category from them.
 */
public final class PackagesListingViewModelFactory extends AbstractSavedStateViewModelFactory {
    private final MyContentUseCase useCase;
    private final ParentPackageListMapper parentPackageMapper;
    private final ChildPackageMapper childPackageMapper;
    private final ContinueMaterialMapper continueLearningMapper;
    private final LiveClassesMaterialMapper liveClassesContentMapper;
    private final LiveOrComingSoonMapper liveClassesPackageMapper;
    private final RecentlyViewedPackageMapper recentlyViewedMapper;
    private final Bundle defaultArgs;

    public PackagesListingViewModelFactory(SavedStateRegistryOwner owner, MyContentUseCase useCase,
            ParentPackageListMapper parentPackageMapper, ChildPackageMapper childPackageMapper,
            ContinueMaterialMapper continueLearningMapper, LiveClassesMaterialMapper liveClassesContentMapper,
            LiveOrComingSoonMapper liveClassesPackageMapper, RecentlyViewedPackageMapper recentlyViewedMapper,
            Bundle defaultArgs) {
        // The base class uses defaultArgs to seed the SavedStateHandle it creates, and the same
        // Bundle is also kept below for the view model.
        super(owner, defaultArgs);
        this.useCase = useCase;
        this.parentPackageMapper = parentPackageMapper;
        this.childPackageMapper = childPackageMapper;
        this.continueLearningMapper = continueLearningMapper;
        this.liveClassesContentMapper = liveClassesContentMapper;
        this.liveClassesPackageMapper = liveClassesPackageMapper;
        this.recentlyViewedMapper = recentlyViewedMapper;
        this.defaultArgs = defaultArgs;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        return (T) new PackagesListingViewModel(useCase, parentPackageMapper, childPackageMapper,
                continueLearningMapper, liveClassesContentMapper, liveClassesPackageMapper,
                recentlyViewedMapper, defaultArgs);
    }
}

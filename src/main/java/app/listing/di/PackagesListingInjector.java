/*
 * Sets dependencies on a PackagesListingFragment, one static method per dependency. Each method
 * writes its argument straight into one public field of the fragment, with no null check or other
 * validation, and the eight methods write eight different fields, so the order of calls does not
 * matter. The fragment only sees a dependency once its method has run.
 */
package app.listing.di;

import com.torvador.feature.myContent.ui.listing.PackagesListingFragment;

import app.download.store.RecentSyncScheduler;
import app.mapping.domain.ChildPackageMapper;
import app.mapping.domain.ContinueMaterialMapper;
import app.mapping.domain.LiveClassesMaterialMapper;
import app.mapping.domain.LiveOrComingSoonMapper;
import app.mapping.domain.ParentPackageListMapper;
import app.mapping.domain.RecentlyViewedPackageMapper;
import usecase.MyContentUseCase;

public final class PackagesListingInjector {
    /**
     * A ParentPackageListMapper goes into the field named parentPackageUIMapper.
     */
    public static void injectParentPackageUIMapper(PackagesListingFragment packagesListingFragment, ParentPackageListMapper parentPackageListMapper) {
        packagesListingFragment.parentPackageUIMapper = parentPackageListMapper;
    }

    public static void injectLiveClassesPackageUIMapper(PackagesListingFragment packagesListingFragment, LiveOrComingSoonMapper liveOrComingSoonMapper) {
        packagesListingFragment.liveClassesPackageUIMapper = liveOrComingSoonMapper;
    }

    /**
     * Despite the field name, the value stored is a RecentSyncScheduler.
     */
    public static void injectWorkManager(PackagesListingFragment packagesListingFragment, RecentSyncScheduler recentSyncScheduler) {
        packagesListingFragment.workManager = recentSyncScheduler;
    }

    public static void injectMyContentUseCase(PackagesListingFragment packagesListingFragment, MyContentUseCase myContentUseCase) {
        packagesListingFragment.myContentUseCase = myContentUseCase;
    }

    public static void injectChildPackageUIMapper(PackagesListingFragment packagesListingFragment, ChildPackageMapper childPackageMapper) {
        packagesListingFragment.childPackageUIMapper = childPackageMapper;
    }

    public static void injectContinueLearningUIMapper(PackagesListingFragment packagesListingFragment, ContinueMaterialMapper continueMaterialMapper) {
        packagesListingFragment.continueLearningUIMapper = continueMaterialMapper;
    }

    public static void injectRecentlyViewedUIMapper(PackagesListingFragment packagesListingFragment, RecentlyViewedPackageMapper recentlyViewedPackageMapper) {
        packagesListingFragment.recentlyViewedUIMapper = recentlyViewedPackageMapper;
    }

    /**
     * Writes liveClassesContentUIMapper, a different field from the liveClassesPackageUIMapper set
     * by injectLiveClassesPackageUIMapper.
     */
    public static void injectLiveClassesContentUIMapper(PackagesListingFragment packagesListingFragment, LiveClassesMaterialMapper liveClassesMaterialMapper) {
        packagesListingFragment.liveClassesContentUIMapper = liveClassesMaterialMapper;
    }
}

/*
 * Static setters that fill the packages-listing fragment's eight injected fields, one per call:
 * the use case, six mappers and the sync scheduler. Each only assigns, so the last call wins and a
 * null is stored as given.
 */
package listing;

/**
 * Member injection for PackagesListingFragment: each method writes one injected field.
 */
public final class PackagesListingFragmentInjector {

    public static void injectMyContentUseCase(com.torvador.feature.myContent.ui.listing.PackagesListingFragment instance, usecase.MyContentUseCase value) {
        instance.myContentUseCase = value;
    }

    public static void injectChildPackageMapper(com.torvador.feature.myContent.ui.listing.PackagesListingFragment instance, app.mapping.domain.ChildPackageMapper value) {
        instance.childPackageUIMapper = value;
    }

    /**
     * The field names here differ from the mapper type names: ContinueMaterialMapper lands in
     * continueLearningUIMapper, so trace by the assignment.
     */
    public static void injectContinueMaterialMapper(com.torvador.feature.myContent.ui.listing.PackagesListingFragment instance, app.mapping.domain.ContinueMaterialMapper value) {
        instance.continueLearningUIMapper = value;
    }

    public static void injectLiveOrComingSoonMapper(com.torvador.feature.myContent.ui.listing.PackagesListingFragment instance, app.mapping.domain.LiveOrComingSoonMapper value) {
        instance.liveClassesPackageUIMapper = value;
    }

    /**
     * The live-classes material mapper fills liveClassesContentUIMapper, while the
     * LiveOrComingSoon mapper above fills liveClassesPackageUIMapper; the two are easy to swap.
     */
    public static void injectLiveClassesMaterialMapper(com.torvador.feature.myContent.ui.listing.PackagesListingFragment instance, app.mapping.domain.LiveClassesMaterialMapper value) {
        instance.liveClassesContentUIMapper = value;
    }

    public static void injectRecentlyViewedPackageMapper(com.torvador.feature.myContent.ui.listing.PackagesListingFragment instance, app.mapping.domain.RecentlyViewedPackageMapper value) {
        instance.recentlyViewedUIMapper = value;
    }

    /**
     * The scheduler is stored in the field named workManager.
     */
    public static void injectRecentSyncScheduler(com.torvador.feature.myContent.ui.listing.PackagesListingFragment instance, app.download.store.RecentSyncScheduler value) {
        instance.workManager = value;
    }

    public static void injectParentPackageListMapper(com.torvador.feature.myContent.ui.listing.PackagesListingFragment instance, app.mapping.domain.ParentPackageListMapper value) {
        instance.parentPackageUIMapper = value;
    }
}

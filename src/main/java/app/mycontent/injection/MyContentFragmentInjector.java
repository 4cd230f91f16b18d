/*
 * Static setters that assign collaborators straight into fields of a MyContentFragment, one field
 * per method, so those fields must be visible to this package. Method names don't always match the
 * fields: the sync scheduler lands in workManager and the coins store in profileSyncHelper.
 * Nothing here checks for null or enforces any call order.
 */
package app.mycontent.injection;

/**
 * Member injection for MyContentFragment: each method writes one injected field.
 */
public final class MyContentFragmentInjector {

    public static void injectMyContentUseCase(com.torvador.feature.myContent.ui.core.fragment.MyContentFragment instance, usecase.MyContentUseCase value) {
        instance.myContentUseCase = value;
    }

    public static void injectParentPackageListMapper(com.torvador.feature.myContent.ui.core.fragment.MyContentFragment instance, app.mapping.domain.ParentPackageListMapper value) {
        instance.parentPackageUIMapper = value;
    }

    public static void injectRecentlyViewedPackageMapper(com.torvador.feature.myContent.ui.core.fragment.MyContentFragment instance, app.mapping.domain.RecentlyViewedPackageMapper value) {
        instance.recentlyViewedUIMapper = value;
    }

    public static void injectChildPackageMapper(com.torvador.feature.myContent.ui.core.fragment.MyContentFragment instance, app.mapping.domain.ChildPackageMapper value) {
        instance.childPackageUIMapper = value;
    }

    public static void injectRecentSyncScheduler(com.torvador.feature.myContent.ui.core.fragment.MyContentFragment instance, app.download.store.RecentSyncScheduler value) {
        instance.workManager = value;
    }

    public static void injectCoinsStore(com.torvador.feature.myContent.ui.core.fragment.MyContentFragment instance, coins.CoinsStore value) {
        // Each call overwrites its field, so a second injection replaces the first value.
        instance.profileSyncHelper = value;
    }
}

/*
 * Static setters that push two mappers for the package lists, a mapper for recently viewed items,
 * the content use case and a RecentSyncScheduler into public fields of a PurchaseListingActivity.
 * Each setter writes exactly one field, does no null check and returns nothing. Because the
 * setters are independent, their order does not matter, and calling one again replaces the earlier
 * value.
 */
package app.inject2;

import com.torvador.feature.myContent.ui.core.activity.PurchaseListingActivity;

import app.download.store.RecentSyncScheduler;
import app.mapping.domain.ChildPackageMapper;
import app.mapping.domain.ParentPackageListMapper;
import app.mapping.domain.RecentlyViewedPackageMapper;
import usecase.MyContentUseCase;

public final class PurchaseListingInjector {

    public static void setChildPackageUIMapper(PurchaseListingActivity activity, ChildPackageMapper ui) {
        activity.childPackageUIMapper = ui;
    }

    public static void setMyContentUseCase(PurchaseListingActivity activity, MyContentUseCase useCase) {
        activity.myContentUseCase = useCase;
    }

    public static void setParentPackageUIMapper(PurchaseListingActivity activity, ParentPackageListMapper ui) {
        activity.parentPackageUIMapper = ui;
    }

    public static void setRecentlyViewedUIMapper(PurchaseListingActivity activity, RecentlyViewedPackageMapper ui) {
        activity.recentlyViewedUIMapper = ui;
    }

    public static void setWorkManager(PurchaseListingActivity activity, RecentSyncScheduler workManager) {
        activity.workManager = workManager;
    }
}

/*
 * Static setters that the injection component calls to fill the package-listing fragment's public
 * fields once the fragment exists. Each only assigns its argument, so a second call replaces the
 * earlier value and a null is stored as given. Method and field names do not always match, so
 * trace each setter by its assignment.
 */
package examdetail;

/**
 * Member injection for ExamDetailPackageListingFragment: each method writes one injected field.
 */
public final class ExamDetailPackageListingFragmentInjector {

    public static void injectMyContentUseCase(com.torvador.feature.myContent.ui.examdetailpackages.ExamDetailPackageListingFragment instance, usecase.MyContentUseCase value) {
        instance.myContentUseCase = value;
    }

    public static void injectChildPackageMapper(com.torvador.feature.myContent.ui.examdetailpackages.ExamDetailPackageListingFragment instance, app.mapping.domain.ChildPackageMapper value) {
        instance.childPackageUIMapper = value;
    }

    public static void injectLiveOrComingSoonMapper(com.torvador.feature.myContent.ui.examdetailpackages.ExamDetailPackageListingFragment instance, app.mapping.domain.LiveOrComingSoonMapper value) {
        instance.liveClassesPackageUIMapper = value;
    }

    /**
     * The scheduler is stored in the field named workManager, so a rename on either side has to
     * keep this line in step.
     */
    public static void injectRecentSyncScheduler(com.torvador.feature.myContent.ui.examdetailpackages.ExamDetailPackageListingFragment instance, app.download.store.RecentSyncScheduler value) {
        instance.workManager = value;
    }
}

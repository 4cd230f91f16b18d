/*
 * Static setters that assign dependencies directly to fields of an
 * ExamDetailPackageListingFragment, one field per method, in the same pattern ActivityInjector
 * uses for the activity. Each method sets only the field matching its parameter type, regardless
 * of the method name.
 */
package injection;

public final class FragmentInjector {
    
    public static void setFragmentDownloadCallback(
            com.torvador.feature.myContent.ui.examdetailpackages.ExamDetailPackageListingFragment instance,
            app.mapping.domain.ChildPackageMapper childPackageMapper) {
        instance.childPackageUIMapper = childPackageMapper;
    }
    
    public static void setFragmentRequestCallback(
            com.torvador.feature.myContent.ui.examdetailpackages.ExamDetailPackageListingFragment instance,
            app.mapping.domain.LiveOrComingSoonMapper liveOrComingSoonMapper) {
        instance.liveClassesPackageUIMapper = liveOrComingSoonMapper;
    }
    
    public static void setFragmentEventListener(
            com.torvador.feature.myContent.ui.examdetailpackages.ExamDetailPackageListingFragment instance,
            usecase.MyContentUseCase myContentUseCase) {
        instance.myContentUseCase = myContentUseCase;
    }
    
    /**
     * The fragment's workManager field receives a RecentSyncScheduler, not a WorkManager.
     */
    public static void setFragmentScheduler(
            com.torvador.feature.myContent.ui.examdetailpackages.ExamDetailPackageListingFragment instance,
            app.download.store.RecentSyncScheduler recentSyncScheduler) {
        instance.workManager = recentSyncScheduler;
    }
}

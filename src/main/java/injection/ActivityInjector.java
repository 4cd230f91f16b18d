/*
 * Static setters that write dependencies straight into fields of an
 * ExamDetailPackagesListingActivity, one field per method, so each must run before the activity
 * reads that field. Each method assigns the field matching its parameter type, whatever the method
 * name suggests.
 */
package injection;

public final class ActivityInjector {
    
    public static void setActivityDownloadCallback(
            com.torvador.feature.myContent.ui.examdetailpackages.ExamDetailPackagesListingActivity instance,
            app.mapping.domain.ChildPackageMapper childPackageUIMapper) {
        instance.childPackageUIMapper = childPackageUIMapper;
    }
    
    public static void setActivityRequestCallback(
            com.torvador.feature.myContent.ui.examdetailpackages.ExamDetailPackagesListingActivity instance,
            app.mapping.domain.LiveOrComingSoonMapper liveClassesPackageUIMapper) {
        instance.liveClassesPackageUIMapper = liveClassesPackageUIMapper;
    }
    
    public static void setActivityEventListener(
            com.torvador.feature.myContent.ui.examdetailpackages.ExamDetailPackagesListingActivity instance,
            usecase.MyContentUseCase myContentUseCase) {
        instance.myContentUseCase = myContentUseCase;
    }
}

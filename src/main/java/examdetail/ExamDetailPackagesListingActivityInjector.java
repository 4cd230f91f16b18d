/*
 * Static setters that the injection component calls to fill the listing activity's fields after it
 * is created. Each only assigns its argument, so a later call replaces the earlier value and a
 * null is kept as passed.
 */
package examdetail;

/**
 * Member injection for ExamDetailPackagesListingActivity: each method writes one injected field.
 */
public final class ExamDetailPackagesListingActivityInjector {

    public static void injectMyContentUseCase(com.torvador.feature.myContent.ui.examdetailpackages.ExamDetailPackagesListingActivity instance, usecase.MyContentUseCase value) {
        instance.myContentUseCase = value;
    }

    /**
     * Here and in the next setter the field name differs from the mapper's type name, so match
     * them by the assignment.
     */
    public static void injectChildPackageMapper(com.torvador.feature.myContent.ui.examdetailpackages.ExamDetailPackagesListingActivity instance, app.mapping.domain.ChildPackageMapper value) {
        instance.childPackageUIMapper = value;
    }

    public static void injectLiveOrComingSoonMapper(com.torvador.feature.myContent.ui.examdetailpackages.ExamDetailPackagesListingActivity instance, app.mapping.domain.LiveOrComingSoonMapper value) {
        instance.liveClassesPackageUIMapper = value;
    }
}

/*
 * Each method assigns its value to a field of the activity with no check, so a null is stored as
 * given. The fields are set from another package, so they must be public.
 */
package comingsoon;

/**
 * Member injection for ComingSoonSectionActivity: each method writes one injected field.
 */
public final class ComingSoonSectionActivityInjector {

    public static void injectMyContentUseCase(com.torvador.feature.myContent.ui.comingsoonsection.ComingSoonSectionActivity instance, usecase.MyContentUseCase value) {
        instance.myContentUseCase = value;
    }

    public static void injectLiveOrComingSoonMapper(com.torvador.feature.myContent.ui.comingsoonsection.ComingSoonSectionActivity instance, app.mapping.domain.LiveOrComingSoonMapper value) {
        instance.liveClassesPackageUIMapper = value;
    }
}

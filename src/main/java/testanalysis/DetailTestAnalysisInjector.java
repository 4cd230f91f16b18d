/*
 * Writes the two injected fields of DetailTestAnalysisActivity. The use-case method stores its
 * value in the activity's submitRepository field, so that field's name differs from the method's.
 */
package testanalysis;

/**
 * Member injection for DetailTestAnalysisActivity: each method writes one injected field.
 */
public final class DetailTestAnalysisInjector {

    public static void injectViewModelFactory(com.torvador.modules.storefront.testanalysis.DetailTestAnalysisActivity instance, app.testanalysis.TestAnalysisViewModelFactory value) {
        instance.viewModelFactory = value;
    }

    public static void injectMyContentUseCase(com.torvador.modules.storefront.testanalysis.DetailTestAnalysisActivity instance, usecase.MyContentUseCase value) {
        instance.submitRepository = value;
    }
}

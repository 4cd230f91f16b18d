package examfilter;

/**
 * Member injection for ManageExamsFilterFragment: each method writes one injected field.
 */
public final class ManageExamsFilterFragmentInjector {

    public static void injectMyContentUseCase(com.torvador.feature.myContent.ui.exam.ManageExamsFilterFragment instance, usecase.MyContentUseCase value) {
        instance.myContentUseCase = value;
    }
}

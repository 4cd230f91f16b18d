/*
 * Writes the supplied MyContentUseCase, passed as filter, straight into the fragment's
 * myContentUseCase field, checking neither argument.
 */
package app.exam.inject;

import com.torvador.feature.myContent.ui.exam.ManageExamsFilterFragment;

import usecase.MyContentUseCase;

/**
 * Injector for ManageExamsFilterFragment.
 * Injects: MyContentUseCase
 */
public final class ManageExamsFilterInjector {

    public static void injectFilter(ManageExamsFilterFragment fragment, MyContentUseCase filter) {
        fragment.myContentUseCase = filter;
    }
}

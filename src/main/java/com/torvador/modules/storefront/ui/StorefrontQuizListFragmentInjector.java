package com.torvador.modules.storefront.ui;

/**
 * Member injection for StorefrontQuizListFragment: each method writes one injected field.
 */
public final class StorefrontQuizListFragmentInjector {

    public static void injectMyContentUseCase(com.torvador.modules.storefront.ui.StorefrontQuizListFragment instance, usecase.MyContentUseCase value) {
        instance.quizRepository = value;
    }
}

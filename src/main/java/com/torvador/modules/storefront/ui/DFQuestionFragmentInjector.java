package com.torvador.modules.storefront.ui;

/**
 * Member injection for DFQuestionFragment: each method writes one injected field.
 */
public final class DFQuestionFragmentInjector {

    public static void injectViewModelFactory(com.torvador.modules.storefront.ui.DFQuestionFragment instance, androidx.lifecycle.ViewModelProvider.Factory value) {
        instance.viewModelFactory = value;
    }
}

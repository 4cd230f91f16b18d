package com.torvador.modules.storefront.ui;

/**
 * Member injection for DTBQuestionFragment: each method writes one injected field.
 */
public final class DTBQuestionFragmentInjector {

    public static void injectViewModelFactory(com.torvador.modules.storefront.ui.DTBQuestionFragment instance, androidx.lifecycle.ViewModelProvider.Factory value) {
        instance.viewModelFactory = value;
    }
}

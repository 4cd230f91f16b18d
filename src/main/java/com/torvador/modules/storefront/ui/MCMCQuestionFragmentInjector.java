package com.torvador.modules.storefront.ui;

/**
 * Member injection for MCMCQuestionFragment: each method writes one injected field.
 */
public final class MCMCQuestionFragmentInjector {

    public static void injectViewModelFactory(com.torvador.modules.storefront.ui.MCMCQuestionFragment instance, androidx.lifecycle.ViewModelProvider.Factory value) {
        instance.viewModelFactory = value;
    }
}

/*
 * Gives a DTBQuestionFragment its ViewModel factory by writing straight into the fragment's field.
 */
package com.torvador.modules.storefront.ui;

import androidx.lifecycle.ViewModelProvider;

public final class FragmentFactoryInjector {

    public static void injectFactory(DTBQuestionFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}

package com.torvador.modules.storefront.ui;

/**
 * Member injection for StorefrontContentFragment: each method writes one injected field.
 */
public final class StorefrontContentFragmentInjector {

    public static void injectMyContentUseCase(StorefrontContentFragment instance, usecase.MyContentUseCase value) {
        instance.myContentUseCase = value;
    }
}

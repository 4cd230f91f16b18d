package com.torvador.modules.storefront.ui;

/**
 * Member injection for StorefrontEbookListFragment: each method writes one injected field.
 */
public final class StorefrontEbookListFragmentInjector {

    public static void injectMyContentUseCase(com.torvador.modules.storefront.ui.StorefrontEbookListFragment instance, usecase.MyContentUseCase value) {
        instance.ebookRepository = value;
    }
}

package com.torvador.modules.storefront.ui;

/**
 * Storefront content screen that the component injects; only the injected fields.
 */
public class StorefrontContentFragment extends androidx.fragment.app.Fragment {
    public usecase.MyContentUseCase myContentUseCase;
}

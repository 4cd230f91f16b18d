package com.torvador.modules.storefront.ui;

import androidx.annotation.NonNull;

import usecase.MyContentUseCase;

/**
 * Static-only helper that writes the fragment's field directly, replacing any earlier value.
 */
public final class EbookListFragmentBinder {
    /**
     * Sets the ebook repository of the given fragment.
     */
    public static void attachEbookRepository(final @NonNull StorefrontEbookListFragment target, final MyContentUseCase value) {
        target.ebookRepository = value;
    }
}

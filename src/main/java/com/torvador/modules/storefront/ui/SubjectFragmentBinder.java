/*
 * Assigns a MyContentUseCase to a StorefrontQuizFragment's packageRepository field.
 */
package com.torvador.modules.storefront.ui;

import usecase.MyContentUseCase;

public final class SubjectFragmentBinder {
  public static void bindRepository(StorefrontQuizFragment fragment, MyContentUseCase repository) {
    fragment.packageRepository = repository;
  }
}

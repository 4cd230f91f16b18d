/*
 * Stores a ViewModelProvider.Factory into a DFQuestionFragment's viewModelFactory field.
 */
package com.torvador.modules.storefront.ui;

import androidx.lifecycle.ViewModelProvider;

public final class DFQuestionFragmentBinder {
  public static void bindFactory(DFQuestionFragment fragment, ViewModelProvider.Factory factory) {
    fragment.viewModelFactory = factory;
  }
}

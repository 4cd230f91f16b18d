/*
 * Static setters that write dependencies directly into a DetailTestAnalysisActivity's fields:
 * setAnalysisData stores the MyContentUseCase in submitRepository, and setViewModelFactory stores
 * the factory in viewModelFactory.
 */
package app.testanalysis;

import com.torvador.modules.storefront.testanalysis.DetailTestAnalysisActivity;

import usecase.MyContentUseCase;

/**
 * Sets the injected fields of a {@link DetailTestAnalysisActivity}.
 */
public final class DetailTestAnalysisInjector {
  public static void setAnalysisData(DetailTestAnalysisActivity source, MyContentUseCase value) {
    source.submitRepository = value;
  }

  public static void setViewModelFactory(DetailTestAnalysisActivity source,
      TestAnalysisViewModelFactory value) {
    source.viewModelFactory = value;
  }
}

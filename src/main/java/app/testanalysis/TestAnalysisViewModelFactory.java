package app.testanalysis;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import testanalysis.TestAnalysisRepository;
import testanalysis.viewmodel.TestAnalysisViewModel;

/**
 * Creates TestAnalysisViewModel instances that share the repository passed to the constructor, for
 * use with ViewModelProvider.
 */
public class TestAnalysisViewModelFactory implements ViewModelProvider.Factory {

  public TestAnalysisRepository repository;

  public TestAnalysisViewModelFactory(TestAnalysisRepository repository) {
    this.repository = repository;
  }
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // True when the requested class is TestAnalysisViewModel or a supertype of it. Any other class
    // gets null.
    if(modelClass.isAssignableFrom(TestAnalysisViewModel.class))
      return (T) new TestAnalysisViewModel(repository);
    return null;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
    // Uses the interface default, which calls the one-argument create above.
    return ViewModelProvider.Factory.super.create(modelClass, extras);
  }
}

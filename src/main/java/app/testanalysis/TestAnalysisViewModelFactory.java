package app.testanalysis;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.n0_2;
import androidx.lifecycle.p0_2;
import androidx.lifecycle.q0_2;

import testanalysis.TestAnalysisRepository;
import testanalysis.viewmodel.TestAnalysisViewModel;

public class TestAnalysisViewModelFactory implements p0_2.b_2 {

  public TestAnalysisRepository repository;

  /**
   * Every view model this factory builds shares this one repository.
   */
  public TestAnalysisViewModelFactory(TestAnalysisRepository repository) {
    this.repository = repository;
  }
  @Override
  public <T extends n0_2> T a(Class<T> modelClass) {
    // Builds a TestAnalysisViewModel for that class or any supertype of it. Every other class gets
    // null.
    if(modelClass.isAssignableFrom(TestAnalysisViewModel.class))
      return (T) new TestAnalysisViewModel(repository);
    return null;
  }

  @Override
  public n0_2 b(Class modelClass, CreationExtras extras) {
    return q0_2.b(this, modelClass, extras);
  }
}

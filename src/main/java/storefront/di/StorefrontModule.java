/*
 * Supplies the storefront test analysis dependencies: the instance returned by
 * TestFeedbackScheduler.getInstance, a GalveTorRepository around an api interface, and a
 * TestAnalysisRepository that combines those with a database. It also supplies a view model
 * factory around that repository. Every method except provideUtils builds a new object on each
 * call.
 */
package storefront.di;

import app.di.factory.MultiApiInterface;
import app.galvetor.GalveTorRepository;
import app.testanalysis.TestAnalysisViewModelFactory;
import com.torvador.db.ContentDatabase;
import com.torvador.utils.TestFeedbackScheduler;
import testanalysis.TestAnalysisRepository;

public class StorefrontModule {
   public TestFeedbackScheduler provideUtils() {
      return TestFeedbackScheduler.getInstance();
   }

   public TestAnalysisViewModelFactory provideCardReader(TestAnalysisRepository repository) {
      return new TestAnalysisViewModelFactory(repository);
   }

   public TestAnalysisRepository provideRepository(GalveTorRepository remoteSource, TestFeedbackScheduler utils, ContentDatabase database) {
      return new TestAnalysisRepository(remoteSource, utils, database);
   }

   public GalveTorRepository provideRemoteSource(MultiApiInterface apiInterface) {
      return new GalveTorRepository(apiInterface);
   }
}

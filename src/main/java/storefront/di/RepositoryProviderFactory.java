package storefront.di;

import app.galvetor.GalveTorRepository;
import com.torvador.db.ContentDatabase;
import com.torvador.utils.TestFeedbackScheduler;
import testanalysis.TestAnalysisRepository;

/**
 * Assembles a TestAnalysisRepository from three providers through
 * StorefrontModule.provideRepository.
 */
public final class RepositoryProviderFactory implements e20.a_2 {
   public final StorefrontModule module;
   public final e20.a_2<GalveTorRepository> remoteSourceProvider;
   public final e20.a_2<TestFeedbackScheduler> utilsProvider;
   public final e20.a_2<ContentDatabase> databaseProvider;

   public RepositoryProviderFactory(StorefrontModule module, e20.a_2<GalveTorRepository> remoteSourceProvider, e20.a_2<TestFeedbackScheduler> utilsProvider, e20.a_2<ContentDatabase> databaseProvider) {
      super();
      this.module = module;
      this.remoteSourceProvider = remoteSourceProvider;
      this.utilsProvider = utilsProvider;
      this.databaseProvider = databaseProvider;
   }

   public static RepositoryProviderFactory create(StorefrontModule module, e20.a_2<GalveTorRepository> remoteSourceProvider, e20.a_2<TestFeedbackScheduler> utilsProvider, e20.a_2<ContentDatabase> databaseProvider) {
      return new RepositoryProviderFactory(module, remoteSourceProvider, utilsProvider, databaseProvider);
   }

   /**
    * Values reach the module in the order it declares them: remote source, scheduler, database.
    */
   public static TestAnalysisRepository provideRepository(StorefrontModule module, GalveTorRepository remoteSource, TestFeedbackScheduler utils, ContentDatabase database) {
      return s00.b_2.f(module.provideRepository(remoteSource, utils, database));
   }

   @Override
   public TestAnalysisRepository get() {
      return provideRepository(
         this.module, this.remoteSourceProvider.get(), this.utilsProvider.get(), this.databaseProvider.get()
      );
   }
}

/*
 * Supplies a TestAnalysisRepository by calling StorefrontModule.provideRepository with a remote
 * source, a TestFeedbackScheduler and a ContentDatabase, each pulled from its own provider. The
 * module builds a new repository on every get(). A null from the module fails in
 * checkNotNullFromProvides. The create and static provideRepository helpers let generated code
 * work without holding an instance.
 */
package storefront.di;

import app.galvetor.GalveTorRepository;
import com.torvador.db.ContentDatabase;
import com.torvador.utils.TestFeedbackScheduler;
import testanalysis.TestAnalysisRepository;

public final class RepositoryProviderFactory implements javax.inject.Provider {
   public final StorefrontModule module;
   public final javax.inject.Provider<GalveTorRepository> remoteSourceProvider;
   public final javax.inject.Provider<TestFeedbackScheduler> utilsProvider;
   public final javax.inject.Provider<ContentDatabase> databaseProvider;

   public RepositoryProviderFactory(StorefrontModule module, javax.inject.Provider<GalveTorRepository> remoteSourceProvider, javax.inject.Provider<TestFeedbackScheduler> utilsProvider, javax.inject.Provider<ContentDatabase> databaseProvider) {
      super();
      this.module = module;
      this.remoteSourceProvider = remoteSourceProvider;
      this.utilsProvider = utilsProvider;
      this.databaseProvider = databaseProvider;
   }

   public static RepositoryProviderFactory create(StorefrontModule module, javax.inject.Provider<GalveTorRepository> remoteSourceProvider, javax.inject.Provider<TestFeedbackScheduler> utilsProvider, javax.inject.Provider<ContentDatabase> databaseProvider) {
      return new RepositoryProviderFactory(module, remoteSourceProvider, utilsProvider, databaseProvider);
   }

   public static TestAnalysisRepository provideRepository(StorefrontModule module, GalveTorRepository remoteSource, TestFeedbackScheduler utils, ContentDatabase database) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRepository(remoteSource, utils, database));
   }

   @Override
   public TestAnalysisRepository get() {
      // Java evaluates arguments left to right, so the remote source, scheduler and database
      // providers are invoked in that order on every call.
      return provideRepository(
         this.module, this.remoteSourceProvider.get(), this.utilsProvider.get(), this.databaseProvider.get()
      );
   }
}

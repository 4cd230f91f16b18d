/*
 * Provides a TestAnalysisViewModelFactory by passing a repository, pulled from its provider on
 * each get(), to StorefrontModule.provideCardReader. The result goes through
 * Preconditions.checkNotNullFromProvides, so a null from the module fails at once. The static
 * create and provideCardReader helpers let generated code use the factory without an instance.
 */
package storefront.di;

import app.testanalysis.TestAnalysisViewModelFactory;
import testanalysis.TestAnalysisRepository;

public final class CardReaderProviderFactory implements javax.inject.Provider {
   public final StorefrontModule module;
   public final javax.inject.Provider<TestAnalysisRepository> repositoryProvider;

   public CardReaderProviderFactory(StorefrontModule module, javax.inject.Provider<TestAnalysisRepository> repositoryProvider) {
      super();
      this.module = module;
      this.repositoryProvider = repositoryProvider;
   }

   public static CardReaderProviderFactory create(StorefrontModule module, javax.inject.Provider<TestAnalysisRepository> repositoryProvider) {
      return new CardReaderProviderFactory(module, repositoryProvider);
   }

   public static TestAnalysisViewModelFactory provideCardReader(StorefrontModule module, TestAnalysisRepository repository) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCardReader(repository));
   }

   @Override
   public TestAnalysisViewModelFactory get() {
      return provideCardReader(this.module, this.repositoryProvider.get());
   }
}

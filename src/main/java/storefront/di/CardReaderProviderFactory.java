package storefront.di;

import app.testanalysis.TestAnalysisViewModelFactory;
import testanalysis.TestAnalysisRepository;

/**
 * Produces the TestAnalysisViewModelFactory returned by StorefrontModule.provideCardReader, fed by
 * a repository provider.
 */
public final class CardReaderProviderFactory implements e20.a_2 {
   public final StorefrontModule module;
   public final e20.a_2<TestAnalysisRepository> repositoryProvider;

   public CardReaderProviderFactory(StorefrontModule module, e20.a_2<TestAnalysisRepository> repositoryProvider) {
      super();
      this.module = module;
      this.repositoryProvider = repositoryProvider;
   }

   public static CardReaderProviderFactory create(StorefrontModule module, e20.a_2<TestAnalysisRepository> repositoryProvider) {
      return new CardReaderProviderFactory(module, repositoryProvider);
   }

   public static TestAnalysisViewModelFactory provideCardReader(StorefrontModule module, TestAnalysisRepository repository) {
      return s00.b_2.f(module.provideCardReader(repository));
   }

   @Override
   public TestAnalysisViewModelFactory get() {
      return provideCardReader(this.module, this.repositoryProvider.get());
   }
}

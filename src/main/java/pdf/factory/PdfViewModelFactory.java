/*
 * Provider that builds a new PdfViewModel on each get() call. It pulls a PdfViewUseCase and then a
 * MyContentUseCase from its two providers. The static create and provideViewModel helpers let
 * generated code build the factory or the view model directly, without holding an instance.
 */
package pdf.factory;

import com.torvador.modules.pdf.repo.PdfViewUseCase;
import com.torvador.modules.pdf.viewModel.PdfViewModel;

import usecase.MyContentUseCase;

public final class PdfViewModelFactory implements javax.inject.Provider<PdfViewModel> {
   public final javax.inject.Provider<PdfViewUseCase> useCaseProvider;
   public final javax.inject.Provider<MyContentUseCase> repositoryProvider;

   public PdfViewModelFactory(javax.inject.Provider<PdfViewUseCase> useCaseProvider, javax.inject.Provider<MyContentUseCase> repositoryProvider) {
      super();
      this.useCaseProvider = useCaseProvider;
      this.repositoryProvider = repositoryProvider;
   }

   public static PdfViewModelFactory create(javax.inject.Provider<PdfViewUseCase> useCaseProvider, javax.inject.Provider<MyContentUseCase> repositoryProvider) {
      return new PdfViewModelFactory(useCaseProvider, repositoryProvider);
   }

   public static PdfViewModel provideViewModel(PdfViewUseCase useCase, MyContentUseCase repository) {
      return new PdfViewModel(useCase, repository);
   }

   @Override
   public PdfViewModel get() {
      // Nothing is cached: each call asks both providers again and makes a fresh view model.
      return provideViewModel(this.useCaseProvider.get(), this.repositoryProvider.get());
   }
}

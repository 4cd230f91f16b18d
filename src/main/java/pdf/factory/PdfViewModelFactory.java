package pdf.factory;

import com.torvador.modules.pdf.repo.PdfViewUseCase;
import com.torvador.modules.pdf.viewModel.PdfViewModel;

import content.MyContentUseCase;

/**
 * Builds a PdfViewModel from two providers; neither provider is called until get() runs.
 */
public final class PdfViewModelFactory implements e20.a_2 {
   public final e20.a_2<PdfViewUseCase> useCaseProvider;
   public final e20.a_2<MyContentUseCase> repositoryProvider;

   public PdfViewModelFactory(e20.a_2<PdfViewUseCase> useCaseProvider, e20.a_2<MyContentUseCase> repositoryProvider) {
      super();
      this.useCaseProvider = useCaseProvider;
      this.repositoryProvider = repositoryProvider;
   }

   public static PdfViewModelFactory create(e20.a_2<PdfViewUseCase> useCaseProvider, e20.a_2<MyContentUseCase> repositoryProvider) {
      return new PdfViewModelFactory(useCaseProvider, repositoryProvider);
   }

   public static PdfViewModel provideViewModel(PdfViewUseCase useCase, MyContentUseCase repository) {
      return new PdfViewModel(useCase, repository);
   }

   @Override
   public PdfViewModel get() {
      return provideViewModel(this.useCaseProvider.get(), this.repositoryProvider.get());
   }
}

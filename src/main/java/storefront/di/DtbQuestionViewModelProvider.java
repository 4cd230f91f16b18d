/*
 * Supplies a DTBQuestionViewModel that QuestionViewModelModule.createDtbQuestionViewModel builds
 * from a DTBUseCase pulled from its provider. Each get() fetches the use case again, and the
 * module makes a new view model every time. A null from the module fails in
 * checkNotNullFromProvides.
 */
package storefront.di;

import com.torvador.modules.storefront.model.DTBUseCase;
import com.torvador.modules.storefront.ui.viewmodel.DTBQuestionViewModel;

public final class DtbQuestionViewModelProvider implements javax.inject.Provider<DTBQuestionViewModel> {
   private final QuestionViewModelModule module;
   private final javax.inject.Provider<DTBUseCase> useCaseProvider;

   public DtbQuestionViewModelProvider(QuestionViewModelModule module, javax.inject.Provider<DTBUseCase> useCaseProvider) {
      this.module = module;
      this.useCaseProvider = useCaseProvider;
   }

   @Override
   public DTBQuestionViewModel get() {
      return provideDtbQuestionViewModel(module, useCaseProvider.get());
   }

   public static DTBQuestionViewModel provideDtbQuestionViewModel(QuestionViewModelModule module, DTBUseCase useCase) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.createDtbQuestionViewModel(useCase));
   }
}

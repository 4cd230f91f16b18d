package storefront.di;

import com.torvador.modules.storefront.model.DTBUseCase;
import com.torvador.modules.storefront.ui.viewmodel.DTBQuestionViewModel;

public final class DtbQuestionViewModelProvider implements javax.inject.Provider {
   /**
    * The DTBUseCase goes straight through to the module's createDtbQuestionViewModel.
    */
   public static DTBQuestionViewModel provideDtbQuestionViewModel(QuestionViewModelModule module, DTBUseCase useCase) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.createDtbQuestionViewModel(useCase));
   }
}

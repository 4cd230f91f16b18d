package storefront.di;

import com.torvador.modules.storefront.model.DTBUseCase;
import com.torvador.modules.storefront.ui.viewmodel.DTBQuestionViewModel;

public final class DtbQuestionViewModelProvider implements e20.a_2 {
   /**
    * The DTBUseCase goes straight through to the module's createDtbQuestionViewModel.
    */
   public static DTBQuestionViewModel provideDtbQuestionViewModel(QuestionViewModelModule module, DTBUseCase useCase) {
      return s00.b_2.f(module.createDtbQuestionViewModel(useCase));
   }
}

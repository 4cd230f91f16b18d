package storefront.di;

import androidx.lifecycle.ViewModelProvider;

import com.torvador.modules.storefront.ui.viewmodel.DTBQuestionViewModel;

public final class DtbQuestionFactoryProvider implements e20.a_2 {
   /**
    * Static helper that wraps the module's Dtb factory around the supplied DTBQuestionViewModel.
    */
   public static ViewModelProvider.Factory provideDtbQuestionFactory(QuestionViewModelModule module, DTBQuestionViewModel viewModel) {
      return s00.b_2.f(module.provideDtbQuestionFactory(viewModel));
   }
}

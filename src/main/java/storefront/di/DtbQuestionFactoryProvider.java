package storefront.di;

import androidx.lifecycle.ViewModelProvider;

import com.torvador.modules.storefront.ui.viewmodel.DTBQuestionViewModel;

public final class DtbQuestionFactoryProvider implements javax.inject.Provider {
   /**
    * Static helper that wraps the module's Dtb factory around the supplied DTBQuestionViewModel.
    */
   public static ViewModelProvider.Factory provideDtbQuestionFactory(QuestionViewModelModule module, DTBQuestionViewModel viewModel) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDtbQuestionFactory(viewModel));
   }
}

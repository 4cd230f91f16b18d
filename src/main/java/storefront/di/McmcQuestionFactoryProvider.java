package storefront.di;

import androidx.lifecycle.ViewModelProvider;

import quiz.QuizQuestionArgsVariantC;

public final class McmcQuestionFactoryProvider implements e20.a_2 {
   /**
    * Static helper that asks the module for the Mcmc factory for the given view model.
    */
   public static ViewModelProvider.Factory provideMcmcQuestionFactory(QuestionViewModelModule module, QuizQuestionArgsVariantC viewModel) {
      return s00.b_2.f(module.provideMcmcQuestionFactory(viewModel));
   }
}

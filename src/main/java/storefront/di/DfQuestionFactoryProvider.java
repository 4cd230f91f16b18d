package storefront.di;

import androidx.lifecycle.ViewModelProvider;

import quiz.QuizQuestionArgsVariantB;

public final class DfQuestionFactoryProvider implements e20.a_2 {
   /**
    * Static helper that asks the module for the Df factory and passes it through s00.b_2.f.
    */
   public static ViewModelProvider.Factory provideDfQuestionFactory(QuestionViewModelModule module, QuizQuestionArgsVariantB viewModel) {
      return s00.b_2.f(module.provideDfQuestionFactory(viewModel));
   }
}

package storefront.di;

import quiz.QuizQuestionArgsVariantB;

public final class DfQuestionViewModelProvider implements e20.a_2 {
   /**
    * Each call yields a new QuizQuestionArgsVariantB from the module.
    */
   public static QuizQuestionArgsVariantB provideDfQuestionViewModel(QuestionViewModelModule module) {
      return s00.b_2.f(module.createDfQuestionViewModel());
   }
}

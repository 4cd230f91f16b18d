package storefront.di;

import quiz.QuizQuestionArgsVariantC;

public final class McmcQuestionViewModelProvider implements e20.a_2 {
   /**
    * Each call yields a new QuizQuestionArgsVariantC from the module.
    */
   public static QuizQuestionArgsVariantC provideMcmcQuestionViewModel(QuestionViewModelModule module) {
      return s00.b_2.f(module.createMcmcQuestionViewModel());
   }
}

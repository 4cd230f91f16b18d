package storefront.di;

import quiz.QuizQuestionArgsVariantC;

public final class McmcQuestionViewModelProvider implements javax.inject.Provider {
   /**
    * Each call yields a new QuizQuestionArgsVariantC from the module.
    */
   public static QuizQuestionArgsVariantC provideMcmcQuestionViewModel(QuestionViewModelModule module) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.createMcmcQuestionViewModel());
   }
}

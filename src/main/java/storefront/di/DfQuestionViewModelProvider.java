package storefront.di;

import quiz.QuizQuestionArgsVariantB;

public final class DfQuestionViewModelProvider implements javax.inject.Provider {
   /**
    * Each call yields a new QuizQuestionArgsVariantB from the module.
    */
   public static QuizQuestionArgsVariantB provideDfQuestionViewModel(QuestionViewModelModule module) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.createDfQuestionViewModel());
   }
}

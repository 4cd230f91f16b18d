/*
 * Supplies a QuizQuestionArgsVariantB from QuestionViewModelModule.createDfQuestionViewModel,
 * which makes a new instance on every get(); the result is checked to be non-null before it is
 * returned.
 */
package storefront.di;

import quiz.QuizQuestionArgsVariantB;

public final class DfQuestionViewModelProvider implements javax.inject.Provider<QuizQuestionArgsVariantB> {
   private final QuestionViewModelModule module;

   public DfQuestionViewModelProvider(QuestionViewModelModule module) {
      this.module = module;
   }

   @Override
   public QuizQuestionArgsVariantB get() {
      return provideDfQuestionViewModel(module);
   }

   public static QuizQuestionArgsVariantB provideDfQuestionViewModel(QuestionViewModelModule module) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.createDfQuestionViewModel());
   }
}

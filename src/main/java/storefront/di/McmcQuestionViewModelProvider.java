/*
 * Supplies a QuizQuestionArgsVariantC from QuestionViewModelModule.createMcmcQuestionViewModel,
 * which makes a new instance on every get(); a null result fails in checkNotNullFromProvides.
 */
package storefront.di;

import quiz.QuizQuestionArgsVariantC;

public final class McmcQuestionViewModelProvider implements javax.inject.Provider<QuizQuestionArgsVariantC> {
   private final QuestionViewModelModule module;

   public McmcQuestionViewModelProvider(QuestionViewModelModule module) {
      this.module = module;
   }

   @Override
   public QuizQuestionArgsVariantC get() {
      return provideMcmcQuestionViewModel(module);
   }

   public static QuizQuestionArgsVariantC provideMcmcQuestionViewModel(QuestionViewModelModule module) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.createMcmcQuestionViewModel());
   }
}

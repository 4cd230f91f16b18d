/*
 * Supplies a ViewModelProvider.Factory for MCMC questions. get() pulls a QuizQuestionArgsVariantC
 * from its provider and passes it to QuestionViewModelModule.provideMcmcQuestionFactory.
 * checkNotNullFromProvides rejects a null factory, and every get() asks the provider again.
 */
package storefront.di;

import androidx.lifecycle.ViewModelProvider;

import quiz.QuizQuestionArgsVariantC;

public final class McmcQuestionFactoryProvider implements javax.inject.Provider<ViewModelProvider.Factory> {
   private final QuestionViewModelModule module;
   private final javax.inject.Provider<QuizQuestionArgsVariantC> viewModelProvider;

   public McmcQuestionFactoryProvider(QuestionViewModelModule module, javax.inject.Provider<QuizQuestionArgsVariantC> viewModelProvider) {
      this.module = module;
      this.viewModelProvider = viewModelProvider;
   }

   @Override
   public ViewModelProvider.Factory get() {
      return provideMcmcQuestionFactory(module, viewModelProvider.get());
   }

   public static ViewModelProvider.Factory provideMcmcQuestionFactory(QuestionViewModelModule module, QuizQuestionArgsVariantC viewModel) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMcmcQuestionFactory(viewModel));
   }
}

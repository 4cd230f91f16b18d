/*
 * Builds a ViewModelProvider.Factory for the Df question screen. get() pulls a
 * QuizQuestionArgsVariantB from its provider and hands it to
 * QuestionViewModelModule.provideDfQuestionFactory. A null from the module fails in
 * checkNotNullFromProvides. Each get() asks the provider again, so whether the view model is
 * shared depends on that provider.
 */
package storefront.di;

import androidx.lifecycle.ViewModelProvider;

import quiz.QuizQuestionArgsVariantB;

public final class DfQuestionFactoryProvider implements javax.inject.Provider<ViewModelProvider.Factory> {
   private final QuestionViewModelModule module;
   private final javax.inject.Provider<QuizQuestionArgsVariantB> viewModelProvider;

   public DfQuestionFactoryProvider(QuestionViewModelModule module, javax.inject.Provider<QuizQuestionArgsVariantB> viewModelProvider) {
      this.module = module;
      this.viewModelProvider = viewModelProvider;
   }

   @Override
   public ViewModelProvider.Factory get() {
      return provideDfQuestionFactory(module, viewModelProvider.get());
   }

   /**
    * Static helper that asks the module for the Df factory and passes it through
    * Preconditions.checkNotNullFromProvides.
    */
   public static ViewModelProvider.Factory provideDfQuestionFactory(QuestionViewModelModule module, QuizQuestionArgsVariantB viewModel) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDfQuestionFactory(viewModel));
   }
}

package storefront.di;

import androidx.lifecycle.ViewModelProvider;

import quiz.QuizQuestionArgsVariantC;

public final class McmcQuestionFactoryProvider implements javax.inject.Provider {
   /**
    * Static helper that asks the module for the Mcmc factory for the given view model.
    */
   public static ViewModelProvider.Factory provideMcmcQuestionFactory(QuestionViewModelModule module, QuizQuestionArgsVariantC viewModel) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMcmcQuestionFactory(viewModel));
   }
}

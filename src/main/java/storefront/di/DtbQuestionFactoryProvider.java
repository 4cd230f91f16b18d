/*
 * Supplies a ViewModelProvider.Factory for DTB questions. get() pulls a DTBQuestionViewModel from
 * its provider and passes it to QuestionViewModelModule.provideDtbQuestionFactory. The static
 * helper rejects a null factory through checkNotNullFromProvides, and each get() asks the provider
 * again.
 */
package storefront.di;

import androidx.lifecycle.ViewModelProvider;

import com.torvador.modules.storefront.ui.viewmodel.DTBQuestionViewModel;

public final class DtbQuestionFactoryProvider implements javax.inject.Provider<ViewModelProvider.Factory> {
   private final QuestionViewModelModule module;
   private final javax.inject.Provider<DTBQuestionViewModel> viewModelProvider;

   public DtbQuestionFactoryProvider(QuestionViewModelModule module, javax.inject.Provider<DTBQuestionViewModel> viewModelProvider) {
      this.module = module;
      this.viewModelProvider = viewModelProvider;
   }

   @Override
   public ViewModelProvider.Factory get() {
      return provideDtbQuestionFactory(module, viewModelProvider.get());
   }

   public static ViewModelProvider.Factory provideDtbQuestionFactory(QuestionViewModelModule module, DTBQuestionViewModel viewModel) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDtbQuestionFactory(viewModel));
   }
}

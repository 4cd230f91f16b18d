/*
 * Creates the three question view models and a QuestionViewModelFactory around each of them. The
 * create methods return a new view model on every call, and only the DTB one needs an argument, a
 * DTBUseCase. The provide methods wrap a given view model in a fresh QuestionViewModelFactory. The
 * provider classes feed the result of each create method into the matching provide method.
 */
package storefront.di;

import androidx.lifecycle.ViewModelProvider;

import app.base.QuestionViewModelFactory;
import com.torvador.modules.storefront.model.DTBUseCase;
import com.torvador.modules.storefront.ui.viewmodel.DTBQuestionViewModel;
import quiz.QuizQuestionArgsVariantB;
import quiz.QuizQuestionArgsVariantC;

public final class QuestionViewModelModule {
   public final ViewModelProvider.Factory provideDfQuestionFactory(QuizQuestionArgsVariantB dfQuestionViewModel) {
      // The null check throws before any factory is built, and the error names the parameter
      // dfQuestionViewModel.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dfQuestionViewModel, "dfQuestionViewModel");
      return new QuestionViewModelFactory(dfQuestionViewModel);
   }

   public final QuizQuestionArgsVariantB createDfQuestionViewModel() {
      return new QuizQuestionArgsVariantB();
   }

   public final ViewModelProvider.Factory provideDtbQuestionFactory(DTBQuestionViewModel dtbQuestionViewModel) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dtbQuestionViewModel, "dtbQuestionViewModel");
      return new QuestionViewModelFactory(dtbQuestionViewModel);
   }

   /**
    * Each call builds a new view model around the given use case; a null use case is rejected
    * first.
    */
   public final DTBQuestionViewModel createDtbQuestionViewModel(DTBUseCase dtbUseCase) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dtbUseCase, "dtbUseCase");
      return new DTBQuestionViewModel(dtbUseCase);
   }

   public final ViewModelProvider.Factory provideMcmcQuestionFactory(QuizQuestionArgsVariantC mcmcQuestionViewModel) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mcmcQuestionViewModel, "mcmcQuestionViewModel");
      return new QuestionViewModelFactory(mcmcQuestionViewModel);
   }

   public final QuizQuestionArgsVariantC createMcmcQuestionViewModel() {
      return new QuizQuestionArgsVariantC();
   }
}

/*
 * Sets the feedback use case directly on a RatingUsWithStarsFragment field and does nothing else.
 */
package app.base;

import com.torvador.modules.basecomponent.FeedbackUseCase;
import com.torvador.modules.basecomponent.RatingUsWithStarsFragment;

public final class FeedbackUseCaseInjector {
    public static void setFeedbackUseCase(RatingUsWithStarsFragment fragment, FeedbackUseCase feedbackUseCase) {
        fragment.feedbackUseCase = feedbackUseCase;
    }
}

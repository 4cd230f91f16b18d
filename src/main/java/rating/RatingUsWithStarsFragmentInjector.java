package rating;

/**
 * Member injection for RatingUsWithStarsFragment: each method writes one injected field.
 */
public final class RatingUsWithStarsFragmentInjector {

    public static void injectFeedbackUseCase(com.torvador.modules.basecomponent.RatingUsWithStarsFragment instance, com.torvador.modules.basecomponent.FeedbackUseCase value) {
        instance.feedbackUseCase = value;
    }
}

package quiz;

import questions.QuizQuestionArgs;

/**
 * View model of a multiple-correct (MCMC) question screen: the question, its mapping id and the user's
 * choice all come from QuizQuestionArgs.
 */
public class QuizQuestionArgsVariantC extends QuizQuestionArgs {
}

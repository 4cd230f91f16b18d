package quiz;

import questions.QuizQuestionArgs;

/**
 * View model of a fill-in-the-blank (DF) question screen: the question, its mapping id and the user's
 * choice all come from QuizQuestionArgs.
 */
public class QuizQuestionArgsVariantB extends QuizQuestionArgs {
}
